/*
 * Success callback with an empty body; attaching it adds no follow-up when the task succeeds.
 */
package ar.welnorix.plax.Groups;

import com.google.android.gms.tasks.OnSuccessListener;

class   NoOpSaveListener   implements  OnSuccessListener<Void>  {final Group  loader;  NoOpSaveListener(Group  loader){this.loader=loader;}public  void  onSuccess  (Void  aVoid){}}
