/*
 * Gives a view a pressed look. On touch-down it fades the view's background with a colour filter,
 * and on release or cancel it clears the filter.
 */
package com.zalteno.unitpaysdk.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public class ButtonTouchStateListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Drawable background = v.getBackground();
		if(background!=null){
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// With DST_IN, the background's alpha is multiplied by the filter's alpha of
				// 100/255, so the background shows at about 39% opacity.
				background.setColorFilter(Color.argb(100, 0, 0, 0),
						PorterDuff.Mode.DST_IN);
				v.setBackgroundDrawable(background);
				break;
			case MotionEvent.ACTION_UP:
				background.clearColorFilter();
				v.setBackgroundDrawable(background);
				break;
			case MotionEvent.ACTION_CANCEL:
				background.clearColorFilter();
				v.setBackgroundDrawable(background);
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			}	
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
	
	public static ButtonTouchStateListener getTouchFilter(){
		return new ButtonTouchStateListener();
	}

}
