package ar.welnorix.plax.chat;

class AvatarSaveSuccessListener implements c.e.b.a.f.g_2<Void> {
    final AvatarUploadListener parent;

    AvatarSaveSuccessListener(AvatarUploadListener parent) {
        this.parent = parent;
    }

    /**
     * Once the group record has the new avatar, updateGroup starts the loop that
     * AvatarLoopListener continues.
     */
    @Override
    public void a(Void result) {
        parent.activity.updateGroup(parent.data);

    }
}
