/*
 * Handles a click that toggles whether the chat's friend is in the shared AppGlobals.blockedIds
 * list. With a network it adds or removes chat.friendId, depending on AppGlobals.blockedPerMyList,
 * writes the list through chat.blockListRef, and attaches block or unblock success and failure
 * listeners to the returned task. Without a network it only shows a toast.
 */
package ar.welnorix.plax;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.Task;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class BlockToggleClickListener implements View.OnClickListener
{
	final Chat chat;
	
	BlockToggleClickListener(Chat chat)
	{
		this.chat = chat;
	}
	
	@Override
	public void onClick(View view)
	{
		if (AppGlobals.isNetworkAvailable(chat))
		{
			Task<Void> errorHandler;
			// When blockedPerMyList is false the friend's id is added; otherwise it is removed. In both
			// cases the whole list is written under "list", replacing the stored one.
			if (!AppGlobals.blockedPerMyList)
			{
				((AppBack) chat.getApplication()).loadBlockList();
				AppGlobals.blockedIds.add(chat.friendId);
				Map<String, Object> updateMap = new HashMap<>();
				updateMap.put("list", AppGlobals.blockedIds);
				errorHandler = chat.blockListRef.e(Chat.auth.a().u())
										 .a(updateMap)
										 .addOnSuccessListener(new BlockSuccessListener(this));
				// addOnSuccessListener on a Play Services Task returns that same task, so the
				// success and failure listeners both watch this one write.
				errorHandler.addOnFailureListener(new BlockFailureListener(this));
			} else
			{
				((AppBack) chat.getApplication()).loadBlockList();
				if (AppGlobals.blockedIds.contains(chat.friendId))
				{
					AppGlobals.blockedIds.remove(chat.friendId);
				}
				Map<String, Object> updateMap = new HashMap<>();
				updateMap.put("list", AppGlobals.blockedIds);
				errorHandler = chat.blockListRef.e(Chat.auth.a().u())
										 .a(updateMap)
										 .addOnSuccessListener(new UnblockSuccessListener(this));
				errorHandler.addOnFailureListener(new UnblockFailureListener(this));
			}
		} else
		{
			// Without a network nothing is written, and the in-memory blocked list is left as it
			// was.
			Toast.makeText(chat, chat.getString(R.string.check_int), Toast.LENGTH_SHORT).show();
		}
	}
}
