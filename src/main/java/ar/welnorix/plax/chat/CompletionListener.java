package ar.welnorix.plax.chat;

import ar.welnorix.plax.Groups.Group;
import ar.welnorix.plax.global.AppGlobals;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

class CompletionListener implements e_2<Void> {
    final DeleteMessageClickListener host;

    CompletionListener(DeleteMessageClickListener host) {
        this.host = host;
    }

    @Override
    public void a(k_2<Void> task) {
        if (this.host.dialog.mode == 0) {
            MessageOptionsDialog.access$1900(this.host.dialog, this.host.dialog.target);
            return;
        }
        AppGlobals.currentUser = this.host.dialog.user;
        Group.refresh();
        this.host.dialog.close();
    }
}
