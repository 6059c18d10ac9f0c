package ar.welnorix.plax;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SendNextListener implements OnCompleteListener<Void> {
  final ForwardNextListener nextListener;
  SendNextListener(ForwardNextListener nextListener) { this.nextListener = nextListener; }
	@Override
	public void onComplete(Task<Void> task) {

		// Acts only when the snapshot kept by ForwardNextListener has a() false. parent.value then
		// goes to chatId / Chat.auth.a().u(), and pending state is cleared afterwards.
		if(!nextListener.snapshot.a()) {
      
			nextListener.valueListener.parent.owner.chat.database.e(nextListener.valueListener.parent.owner.chat.chatId)
				.e(Chat.auth.a().u())
				.a(nextListener.valueListener.parent.value)
				.addOnCompleteListener(new PendingClearListener(this));
		}

	}
}
