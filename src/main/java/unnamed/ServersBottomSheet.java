/*
 * Shows a bottom sheet listing the servers for one episode, with the episode name as its title and
 * a close icon. The host context must implement ServersBottomSheetListener, and it is held from
 * onAttach to onDetach. onCreateView builds the view binding. onStart opens the sheet fully
 * expanded and hides the system bars when the activity has hidden its status bar. onViewCreated
 * fills the title, close handler and server list from the lazily resolved arguments. Dismissing
 * while selected is false reports onDismissed to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.landafen.models.Episode;

import java.util.List;

public final class ServersBottomSheet extends BottomSheetDialogFragment {
   /**
    * Both lazy values are resolved on their first getValue, which happens in onViewCreated.
    */
   public final LazyValue episode$delegate;
   public final LazyValue serverList$delegate;
   /**
    * Set in onAttach and cleared in onDetach; onDismiss checks it for null before use.
    */
   public ServersBottomSheetListener listener;
   /**
    * Assigned only in onCreateView once all required views are found; onViewCreated fails if it is
    * still null.
    */
   public ServersBottomSheetBinding binding;
   /**
    * While this is false, dismissing the sheet reports onDismissed to the listener.
    */
   public boolean selected;

   public ServersBottomSheet() {
      // Selector 0 supplies the episode, selector 1 the server list.
      SheetArgumentProvider episodeProvider = new SheetArgumentProvider(this, (byte) 0);
      this.episode$delegate = new LazyValue(episodeProvider);
      SheetArgumentProvider serverListProvider = new SheetArgumentProvider(this, (byte) 1);
      this.serverList$delegate = new LazyValue(serverListProvider);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      ServersBottomSheetListener attachedListener;
      // A context that does not implement the listener makes attach fail with
      // IllegalStateException, so the sheet cannot run without a host listener.
      if (context instanceof ServersBottomSheetListener) {
         attachedListener = (ServersBottomSheetListener) context;
      } else {
         attachedListener = null;
      }

      if (attachedListener == null) {
         throw new IllegalStateException(context + " must implement ServersBottomSheet.Listener");
      }
      this.listener = attachedListener;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      this.listener = null;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(com.landafen.R.layout.bottom_sheet_servers, container, false);
      // missingId always names the view about to be looked up, so a failed lookup reports that
      // view's resource name; for example, a layout without serverList reports serverList.
      int missingId = com.landafen.R.id.close_icon;
      ImageView closeIcon = (ImageView) CoroutineScopes.findChildViewById(view, com.landafen.R.id.close_icon);
      if (closeIcon != null) {
         missingId = com.landafen.R.id.message;
         // The message view must exist, but it is not kept in the binding.
         if (CoroutineScopes.findChildViewById(view, com.landafen.R.id.message) != null) {
            missingId = com.landafen.R.id.serverList;
            RecyclerView serverList = (RecyclerView) CoroutineScopes.findChildViewById(view, com.landafen.R.id.serverList);
            if (serverList != null) {
               missingId = com.landafen.R.id.title;
               TextView title = (TextView) CoroutineScopes.findChildViewById(view, com.landafen.R.id.title);
               if (title != null) {
                  // The layout root is expected to be a LinearLayout, and the cast fails
                  // otherwise.
                  LinearLayout root = (LinearLayout) view;
                  ServersBottomSheetBinding newBinding = new ServersBottomSheetBinding();
                  newBinding.closeIcon = closeIcon;
                  newBinding.serverList = serverList;
                  newBinding.title = title;
                  this.binding = newBinding;
                  return root;
               }
            }
         }
      }
      // Reached only when one of the four lookups returned null.
      Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      BottomSheetDialog sheetDialog;
      if (dialog instanceof BottomSheetDialog) {
         sheetDialog = (BottomSheetDialog) dialog;
      } else {
         sheetDialog = null;
      }

      if (sheetDialog != null) {
         // getBehavior creates the behavior if it does not exist yet.
         BottomSheetBehavior behavior = sheetDialog.getBehavior();
         if (behavior != null) {
            // Skip the collapsed state and open expanded, so a dismiss goes straight
            // from expanded to hidden.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
         }
      }

      // requireActivity throws if the fragment is not attached to an activity.
      View decorView = this.requireActivity().getWindow().getDecorView();
      WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
      // The dialog window's insets are adjusted only when the activity's decor reports the status
      // bars as not visible; its system bars are then hidden too, shown again by a swipe.
      if (insets != null && !insets.isVisible(WindowInsetsCompat.Type.statusBars())) {
         Dialog shownDialog = this.getDialog();
         if (shownDialog != null) {
            Window window = shownDialog.getWindow();
            if (window != null) {
               View dialogDecorView = window.getDecorView();
               WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, dialogDecorView);
               controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
               controller.hide(WindowInsetsCompat.Type.systemBars());
            }
         }
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Each of the three uses below re-reads the binding field and stops with an
      // uninitialized-property error if it is null; the title uses the episode's name, which comes
      // from the first lazy value.
      ServersBottomSheetBinding current = this.binding;
      if (current == null) {
         AndroidUtils.throwUninitialized("binding");
         throw null;
      }

      ((TextView) current.title).setText(((Episode) this.episode$delegate.getValue()).getName());
      current = this.binding;
      if (current == null) {
         AndroidUtils.throwUninitialized("binding");
         throw null;
      }

      ((ImageView) current.closeIcon).setOnClickListener(new ViewClickHandler(this, (byte) 11));
      current = this.binding;
      if (current == null) {
         AndroidUtils.throwUninitialized("binding");
         throw null;
      }

      RecyclerView list = (RecyclerView) current.serverList;
      // Nested scrolling is turned off, so the list does not pass nested scroll events up to the
      // bottom sheet behavior.
      list.setNestedScrollingEnabled(false);
      // The adapter gets a label formatter bound to this sheet; the server list is read from the
      // second lazy value and submitted before the adapter is attached.
      ServerAdapter adapter = new ServerAdapter(new DownloadLabelFormatter(this, (byte) 17));
      List servers = (List) this.serverList$delegate.getValue();
      adapter.submitList(servers);
      list.setAdapter(adapter);
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // A dismissal is reported only while selected is still false and a listener is attached.
      if (!this.selected) {
         ServersBottomSheetListener current = this.listener;
         if (current != null) {
            current.onDismissed();
         }
      }
   }
}
