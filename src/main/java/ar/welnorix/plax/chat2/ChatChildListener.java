/*
 * Three callbacks change AppGlobals.groupList, each finding the entry with store.a(groupList,
 * avatar). The one-argument a drops the matching entry, while the two-argument a and b insert or
 * replace it. Both a handlers then call syncUser and updateShortcuts, refill GroupMessenger.store
 * and redraw. b only counts arrivals in loader.pending[0] against loader.timestamps[0], which
 * ChatLoadListener set before attaching this listener, and calls onGroupsLoaded once that count is
 * nearly reached. Every path works on the GroupMessenger reached through loader.chat, and the UI
 * steps swallow NullPointerException.
 */
package ar.welnorix.plax.chat2;

import android.os.Build;
import android.view.View;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.messages.SystemMessageMapper;

import chat.model.UserImpl;

import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

/**
 * Keeps AppGlobals.groupList in step with child events, keyed by each entry's d(). Each change
 * rebuilds the store and the tab-2 badge and switches between the empty view and the list.
 */
class ChatChildListener implements com.google.firebase.database.a_2 {

    /**
     * Drops the entry whose avatar matches the snapshot's, calling store.a twice for the same
     * index; the size check skips the lookup when the list is empty. The sync, rebuild and redraw
     * below run whether or not anything was removed.
     */
    @Override
    public void a(d_2 snapshot) {

        UserImpl user = snapshot.a(UserImpl.class);

        if (AppGlobals.groupList.size() != 0) {

            if (GroupMessenger.store.a(AppGlobals.groupList,user.getAvatar()) != -1) {

                AppGlobals.groupList.remove(GroupMessenger.store.a(AppGlobals.groupList,user.getAvatar()));

            }
        }

        // syncUser runs on the AppBack application with session.a().u() only while session.a() is
        // non-null and isAdded() is true. updateShortcuts also needs API 25 (N_MR1) or later.
        if (loader.chat.session.a() != null && loader.chat.isAdded()) {

            ((AppBack)(loader.chat.activity.getApplication())).syncUser(loader.chat.session.a().u());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                loader.chat.updateShortcuts();

            }
        }

        // Keep the d, a(mapped list), c sequence in this order and identical to the other
        // handlers, so the store mirrors groupList.
        GroupMessenger.store.d();

        // The mapping reads groupList after the removal above, so the rebuilt store no longer
        // holds the dropped entry.
        GroupMessenger.store.a(SystemMessageMapper.map(loader.chat.activity,AppGlobals.groupList));

        GroupMessenger.store.notifyDataSetChanged();

        // Adds up getCount() over the whole list. A sum of 0 passes "empty" and a sum above 99
        // passes "99"; for example, counts 5 and 7 pass "12".
        loader.chat.badgeCount = 0;

        for (int i = 0; i < AppGlobals.groupList.size(); i++) {

            loader.chat.badgeCount += AppGlobals.groupList.get(i).getCount();
        }

        try {

            if (loader.chat.badgeCount == 0) {

                loader.chat.bottomNav.a(2,"empty");

            } else if (loader.chat.badgeCount > 99) {

                loader.chat.bottomNav.a(2,String.valueOf(99));

            } else {

                loader.chat.bottomNav.a(2,String.valueOf(loader.chat.badgeCount));
            }

            // An empty list shows emptyView and hides listView; otherwise the reverse.
            if (AppGlobals.groupList.size() == 0) {

                loader.chat.emptyView.setVisibility(View.VISIBLE);

                loader.chat.listView.setVisibility(View.GONE);

            } else {

                loader.chat.emptyView.setVisibility(View.GONE);

                loader.chat.listView.setVisibility(View.VISIBLE);
            }

        } catch (NullPointerException np) {

            // no code
        }
    }

    /**
     * Works only when the snapshot's avatar and id are both non-null; otherwise nothing happens,
     * not even a redraw. A null snapshot value makes getAvatar() throw, and the catch swallows it.
     */
    @Override
    public void a(d_2 snapshot, String prevChildKey) {

        UserImpl user = snapshot.a(UserImpl.class);

        try {

            if (user.getAvatar() != null && user.getId() != null) {

                // A result of -1 appends the entry, and any other result is the index that gets
                // overwritten, so each avatar keeps a single entry.
                if (GroupMessenger.store.a(AppGlobals.groupList,user.getAvatar()) == -1) {

                    AppGlobals.groupList.add(user);

                } else {

                    AppGlobals.groupList.set(GroupMessenger.store.a(AppGlobals.groupList,user.getAvatar()),user);

                }

                if (loader.chat.session.a() != null && loader.chat.isAdded()) {

                    ((AppBack)(loader.chat.activity.getApplication())).syncUser(loader.chat.session.a().u());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                        loader.chat.updateShortcuts();

                    }
                }

                GroupMessenger.store.notifyDataSetChanged();

                if (loader.chat.session.a() != null && loader.chat.isAdded()) {

                    ((AppBack)(loader.chat.activity.getApplication())).syncUser(loader.chat.session.a().u());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                        loader.chat.updateShortcuts();

                    }
                }

                GroupMessenger.store.d();

                GroupMessenger.store.a(SystemMessageMapper.map(loader.chat.activity,AppGlobals.groupList));

                GroupMessenger.store.notifyDataSetChanged();

                loader.chat.badgeCount = 0;

                for (int i = 0; i < AppGlobals.groupList.size(); i++) {

                    loader.chat.badgeCount += AppGlobals.groupList.get(i).getCount();
                }

                // The badge and visibility steps share the outer try, so a NullPointerException
                // anywhere above ends the handler before them.
                if (loader.chat.badgeCount == 0) {

                    loader.chat.bottomNav.a(2,"empty");

                } else if (loader.chat.badgeCount > 99) {

                    loader.chat.bottomNav.a(2,String.valueOf(99));

                } else {

                    loader.chat.bottomNav.a(2,String.valueOf(loader.chat.badgeCount));
                }

                if (AppGlobals.groupList.size() == 0) {

                    loader.chat.emptyView.setVisibility(View.VISIBLE);

                    loader.chat.listView.setVisibility(View.GONE);

                } else {

                    loader.chat.emptyView.setVisibility(View.GONE);

                    loader.chat.listView.setVisibility(View.VISIBLE);
                }

            }

        } catch (NullPointerException np) {

            // no code
        }
    }

    /**
     * Merges only when snapshot.a() is true, and checks the avatar but not the id. pending[0]
     * still grows when the merge is skipped or hits the swallowed NullPointerException, so it
     * counts arrivals, not merged entries.
     */
    @Override
    public void b(d_2 snapshot, String prevChildKey) {

        if (snapshot.a()) {

            UserImpl user = snapshot.a(UserImpl.class);

            try {

                if (user.getAvatar() != null) {

                    if (GroupMessenger.store.a(AppGlobals.groupList,user.getAvatar()) == -1) {

                        AppGlobals.groupList.add(user);

                    } else {

                        AppGlobals.groupList.set(GroupMessenger.store.a(AppGlobals.groupList,user.getAvatar()),user);

                    }
                }

            } catch (NullPointerException np) {

                // no code
            }

            // refresh once the last child of the initial load has arrived
            if (loader.pending[0] >= loader.timestamps[0] - 1L) {

                if (loader.chat.session.a() != null && loader.chat.isAdded()) {

                    ((AppBack)(loader.chat.activity.getApplication())).syncUser(loader.chat.session.a().u());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

                        loader.chat.updateShortcuts();

                    }
                }

                loader.chat.onGroupsLoaded();
            }

            // The counter is bumped after the check, so the n-th arrival sees n-1. With
            // timestamps[0] = 3, the third arrival (pending 2) triggers onGroupsLoaded, and so
            // does each later arrival, since the counter only grows.
            loader.pending[0]++;
        }
    }

    @Override
    public void c(d_2 snapshot, String prevChildKey) {

        // no code
    }

    @Override
    public void a(e_2 databaseError) {

        // no code
    }

    /**
     * Holds the GroupMessenger and the one-element arrays that this listener reads and bumps; they
     * are the same instances the loader was built with.
     */
    final ChatLoadListener loader;

    ChatChildListener(ChatLoadListener chatloadlistener) {

        this.loader = chatloadlistener;
    }
}
