package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.landafen.models.Episode;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Sheet listing the servers of one episode. The host passed to onAttach must implement
 * ServersBottomSheetListener, or attaching fails.
 */
public final class ServersBottomSheet extends BottomSheetFragmentBase {
   public final LazyValue episode$delegate;
   public final LazyValue serverList$delegate;
   public ServersBottomSheetListener listener;
   public ServersBottomSheetBinding binding;
   public boolean selected;

   public ServersBottomSheet() {
      // Selector 0 supplies the episode, selector 1 the server list.
      SheetArgumentProvider episodeProvider = new SheetArgumentProvider(this, (byte) 0);
      this.episode$delegate = new LazyValue(episodeProvider);
      SheetArgumentProvider serverListProvider = new SheetArgumentProvider(this, (byte) 1);
      this.serverList$delegate = new LazyValue(serverListProvider);
   }

   @Override
   public void onAttach(ParentContext context) {
      super.onAttach(context);
      ServersBottomSheetListener attachedListener;
      if (context instanceof ServersBottomSheetListener) {
         attachedListener = (ServersBottomSheetListener) context;
      } else {
         attachedListener = null;
      }

      // Fail at attach time, so a host without the listener never gets as far as showing the
      // sheet.
      if (attachedListener == null) {
         throw new IllegalStateException(context + " must implement ServersBottomSheet.Listener");
      }
      this.listener = attachedListener;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Cleared on detach, so a dismiss that arrives afterwards finds no listener and reports
      // nothing.
      this.listener = null;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container) {
      View view = inflater.inflate(com.landafen.R.layout.bottom_sheet_servers, container, false);
      // missingId is set before each lookup, so the error names the first view that was not found.
      // The order is close_icon, message, serverList, title. message must exist but is not kept in
      // the binding.
      int missingId = com.landafen.R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewLookup.findChildViewById(view, com.landafen.R.id.close_icon);
      if (closeIcon != null) {
         missingId = com.landafen.R.id.message;
         if (ViewLookup.findChildViewById(view, com.landafen.R.id.message) != null) {
            missingId = com.landafen.R.id.serverList;
            RecyclerView serverList = (RecyclerView) ViewLookup.findChildViewById(view, com.landafen.R.id.serverList);
            if (serverList != null) {
               missingId = com.landafen.R.id.title;
               TextView title = (TextView) ViewLookup.findChildViewById(view, com.landafen.R.id.title);
               if (title != null) {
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
      Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.dialog;
      DialogCanceller sheetDialog;
      if (dialog instanceof DialogCanceller) {
         sheetDialog = (DialogCanceller) dialog;
      } else {
         sheetDialog = null;
      }

      if (sheetDialog != null) {
         // The behavior may not exist yet at start, so it is created before it is read.
         if (sheetDialog.behavior == null) {
            sheetDialog.ensureBehavior();
         }

         BottomSheetBehavior behavior = sheetDialog.behavior;
         if (behavior != null) {
            // Skip the collapsed state and open expanded (state 3), so a dismiss goes straight
            // from expanded to hidden.
            behavior.setSkipCollapsed(true);
            behavior.setState(3);
         }
      }

      View decorView = this.requireActivity().getWindow().getDecorView();
      WeakHashMap viewTags = ViewCompatState.tags;
      WindowInsetsHolder insets = ViewCompatHelper.getInsetsHolder(decorView);
      // The dialog window's insets are adjusted only when the activity's decor reports type 1 as
      // not visible. The controller class is picked by SDK level: 35, 30, 26 or older.
      if (insets != null && !insets.impl.isVisible(1)) {
         Dialog shownDialog = this.dialog;
         if (shownDialog != null) {
            Window window = shownDialog.getWindow();
            if (window != null) {
               View dialogDecorView = window.getDecorView();
               DecorViewHolder holder = new DecorViewHolder(dialogDecorView);
               int sdk = Build.VERSION.SDK_INT;
               InsetsController controller;
               if (sdk >= 35) {
                  controller = new Api35InsetsController(window, holder);
               } else if (sdk >= 30) {
                  controller = new Api30InsetsController(window, holder);
               } else if (sdk >= 26) {
                  controller = new Api26InsetsController(window, holder);
               } else {
                  controller = new LegacyInsetsController(window, holder);
               }

               controller.configure();
               controller.applyInsetsState();
            }
         }
      }
   }

   @Override
   public void onViewCreated(View view) {
      // The binding is null when onCreateView did not find every required view.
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
      // Nested scrolling is off, so the list does not hand its scrolls to the sheet's behavior.
      list.setNestedScrollingEnabled(false);
      ServerListAdapterBase adapter = new ServerListAdapter(new DownloadLabelFormatter(this, (byte) 17), (byte) 0);
      List servers = (List) this.serverList$delegate.getValue();
      // The adapter gets its list before it is attached to the RecyclerView.
      adapter.differ.submitList(servers, null);
      list.setAdapter(adapter);
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      // Report a plain dismissal only when selected is still false and a listener is attached.
      if (!this.selected) {
         ServersBottomSheetListener current = this.listener;
         if (current != null) {
            current.onDismissed();
         }
      }
   }
}
