/*
 * Share button: sends the share text as text/plain through a chooser whose title comes from
 * resources, so the user picks the receiving app.
 */
package com.branonor.game.derail;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	
	final MainMenu menu;
	
	ShareClickListener(MainMenu menu) {
		this.menu = menu;
	}
	

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(Intent.ACTION_SEND);
		final String content = this.menu.activity.getString(R.string.label_share_content);
		final String title = this.menu.activity.getString(R.string.title_share_dialog);

		i.putExtra(Intent.EXTRA_TEXT, (CharSequence) content);
		i.setType("text/plain");
		this.menu.activity.startActivity(Intent.createChooser(i, title));
	}

}
