package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Moves the member-adding chain on after each notification request, whatever status code comes
 * back.
 */
class SendNotificationCallback implements Callback<Object> {
  final NotifyUsersListener listener;
  
  SendNotificationCallback(NotifyUsersListener listener) {
    this.listener=listener;
  }
  
  @Override
  public void onResponse(Call<Object> call, Response<Object> response) {
    // Continue with the next pending member, or close once all were handled
    if (listener.activity.userIndex < AppGlobals.pendingIds.size() - 1) {
      NotifyUsersListener notifyUsersListener = listener;
      notifyUsersListener.activity.userIndex++;
      listener.activity.addMember(listener.groupData);
    } else {
      listener.activity.finish();
      listener.activity.userIndex = 0;
      listener.activity.loadingDialog.dismiss();
      listener.activity.finish();
    } 
  }
  
  @Override
  public void onFailure(Call<Object> call, Throwable throwable) {
    // A failed request moves the chain on the same way as a response does.
    onResponse(call, null);
  }
}
