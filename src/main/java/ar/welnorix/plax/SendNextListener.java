package ar.welnorix.plax;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

class SendNextListener implements e_2<Void> {
  final ForwardNextListener nextListener;
  SendNextListener(ForwardNextListener nextListener) { this.nextListener = nextListener; }
	@Override
	public void a(k_2<Void> task) {

		// Acts only when the snapshot kept by ForwardNextListener has a() false. parent.value then
		// goes to chatId / Chat.auth.a().u(), and pending state is cleared afterwards.
		if(!nextListener.snapshot.a()) {
      
			nextListener.valueListener.parent.owner.chat.database.e(nextListener.valueListener.parent.owner.chat.chatId)
				.e(Chat.auth.a().u())
				.a(nextListener.valueListener.parent.value)
				.a(new PendingClearListener(this));
		}

	}
}
