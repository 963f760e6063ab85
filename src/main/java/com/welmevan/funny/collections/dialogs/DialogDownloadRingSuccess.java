/*
 * Supplies AbstractDownloadDialog with the string resource IDs for a successful ringtone
 * download's title and message.
 */
package com.welmevan.funny.collections.dialogs;

import com.welmevan.funny.collections.R;

public class DialogDownloadRingSuccess extends AbstractDownloadDialog{

	@Override
	public int getTitleResId() {
		return R.string.title_down_ringtone_success;
	}

	@Override
	protected int getMessageResId() {
		return R.string.msg_down_ringtone_success;
	}
	
	
}
