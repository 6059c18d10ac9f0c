package ar.welnorix.plax.models;

/**
 * The incall flag of a Users/<uid> record: true while that user is in a call.
 */
public class UserOnlineStatus {

    private boolean incall;

    public UserOnlineStatus() {
    }

    public boolean isActive() { return incall; }
}
