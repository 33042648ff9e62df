/*
 * A player view that feeds every touch into a gesture detector built around a
 * DoubleTapGestureListener. A layout attribute can name a view to act as the double-tap
 * controller. The constructor reads that resource id, and onAttachedToWindow resolves it once a
 * parent exists. The controller and the double-tap delay are stored on the listener, not on the
 * view.
 */
package com.landafen.ui.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.Objects;

import unnamed.GestureHelper;
import unnamed.PlayerDoubleTapListener;
import unnamed.DoubleTapGestureListener;
import unnamed.PlayerViewBase;
import unnamed.Styleable;

public class DoubleTapPlayerView extends PlayerViewBase {
   public final DoubleTapGestureListener playerState;
   public int controllerId;
   public final GestureHelper gestureHelper;

   public DoubleTapPlayerView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      View rootView = Objects.requireNonNull(this.getRootView());
      this.playerState = new DoubleTapGestureListener(rootView);
      // -1 means no controller; it stays so when attributeSet is null or the attribute is absent,
      // since -1 is also the getResourceId default.
      this.controllerId = -1;
      this.gestureHelper = new GestureHelper(context, this.playerState);
      if (attributeSet != null) {
         TypedArray array = context.obtainStyledAttributes(attributeSet, Styleable.attrs, 0, 0);
         this.controllerId = array.getResourceId(0, -1);
         // The TypedArray is recycled as soon as the id is read, as TypedArray requires.
         array.recycle();
      }
   }

   private final PlayerDoubleTapListener getController() {
      return this.playerState.controller;
   }

   private final void setController(PlayerDoubleTapListener controller) {
      this.playerState.controller = controller;
   }

   public final long getDoubleTapDelay() {
      return this.playerState.doubleTapDelay;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.controllerId != -1) {
         ViewParent parent = this.getParent();
         // The parent is cast to View and its subtree is searched, so the controller must sit
         // under the same parent.
         View view = ((View) parent).findViewById(this.controllerId);
         // A found view that is not a PlayerDoubleTapListener is ignored, leaving the controller
         // unchanged.
         if (view instanceof PlayerDoubleTapListener) {
            this.setController((PlayerDoubleTapListener) view);
         }
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      ((GestureDetector) this.gestureHelper.detector).onTouchEvent(event);
      // Returning true consumes every touch, so the view keeps receiving the full gesture stream
      // and nothing passes up to parents.
      return true;
   }

   public final void setDoubleTapDelay(long delay) {
      this.playerState.doubleTapDelay = delay;
   }
}
