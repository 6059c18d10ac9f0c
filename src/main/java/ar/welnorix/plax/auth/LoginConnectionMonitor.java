/*
 * While Login.checkingConnection stays true, sleeps half a second and then posts a
 * LoginConnectionUpdater onto Login's handler. View changes therefore run on that handler's
 * thread.
 */
package ar.welnorix.plax.auth;

class LoginConnectionMonitor implements Runnable {
    final Login owner;

    LoginConnectionMonitor(Login owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {

        while (this.owner.checkingConnection) {

            try {
                Thread.sleep(500);
                this.owner.handler.post(new LoginConnectionUpdater(this));
            } catch (Exception e) {
            }
        }
    }
}
