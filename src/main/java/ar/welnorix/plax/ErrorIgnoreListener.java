package ar.welnorix.plax;

import c.e.b.a.f.f_2;

/**
 * Failures are accepted without any action.
 */
class ErrorIgnoreListener implements f_2 {
    private final ChatSummaryWriter host;

    ErrorIgnoreListener(ChatSummaryWriter chatSummaryWriter) {
        host = chatSummaryWriter;
    }

    @Override
    public void a(Exception e) {
    }
}
