package com.pelsalio.moyuapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.pelsalio.moyuapp.bean.db.ConversationBean;
import com.pelsalio.moyuapp.bean.db.GirlMsgRewardBean;

/**
 * The app's local SQLite database (moyu.db): cached chat partners by IM account, and the open
 * reply-reward windows by user id. init(Context) must run first (MyApplication.onCreate).
 */
public class DbManager {
    private static final DbManager INSTANCE = new DbManager();
    private static final String DB_NAME = "moyu.db";
    private static final int DB_VERSION = 1;
    private static final String T_CONVERSATION = "conversation";
    private static final String T_GIRL_MSG_REWARD = "girl_msg_reward";

    private OpenHelper helper;
    private final ConversationDataDao conversationDao = new ConversationDataDao();
    private final GirlMsgRewardDataDao girlMsgRewardDao = new GirlMsgRewardDataDao();

    public static DbManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (helper == null) helper = new OpenHelper(context.getApplicationContext());
    }

    private SQLiteDatabase db() {
        if (helper == null) throw new IllegalStateException("DbManager.init(Context) was not called");
        return helper.getWritableDatabase();
    }

    public ConversationDataDao getConversationDataDao() {
        return conversationDao;
    }

    public GirlMsgRewardDataDao getGrilMsgRewardDataDao() {
        return girlMsgRewardDao;
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + T_CONVERSATION + " (im_account TEXT PRIMARY KEY, user_id INTEGER, data TEXT NOT NULL)");
            db.execSQL("CREATE TABLE " + T_GIRL_MSG_REWARD + " (rece_userid TEXT PRIMARY KEY, star_time INTEGER, end_time INTEGER, content TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Chat partners as last received from the server (stored as their JSON), keyed by IM account. */
    public class ConversationDataDao {
        private final Gson gson = new Gson();

        /** The cached partner with this IM account, or null. */
        public ConversationBean queryOne(String imAccount) {
            if (imAccount == null) return null;
            try (Cursor c = db().query(T_CONVERSATION, new String[]{"data"}, "im_account = ?", new String[]{imAccount}, null, null, null)) {
                return c.moveToFirst() ? gson.fromJson(c.getString(0), ConversationBean.class) : null;
            }
        }

        /** Stores (inserts or replaces) the partner; one without an IM account can't be keyed and is skipped. */
        public void update(ConversationBean bean) {
            if (bean == null || bean.getIm_account() == null) return;
            ContentValues v = new ContentValues();
            v.put("im_account", bean.getIm_account());
            v.put("user_id", bean.getUser_id());
            v.put("data", gson.toJson(bean));
            db().insertWithOnConflict(T_CONVERSATION, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Reply-reward windows (IM command girl_msg_reward), one per user. */
    public class GirlMsgRewardDataDao {
        /** Stores the window, replacing an older one for the same user. */
        public void insert(GirlMsgRewardBean bean) {
            ContentValues v = new ContentValues();
            v.put("rece_userid", bean.getRece_userid());
            v.put("star_time", bean.getStar_time());
            v.put("end_time", bean.getEnd_time());
            v.put("content", bean.getContent());
            db().insertWithOnConflict(T_GIRL_MSG_REWARD, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }

        /** The window for this user, or null. */
        public GirlMsgRewardBean queryOne(int userId) {
            try (Cursor c = db().query(T_GIRL_MSG_REWARD, new String[]{"rece_userid", "star_time", "end_time", "content"},
                    "rece_userid = ?", new String[]{String.valueOf(userId)}, null, null, null)) {
                if (!c.moveToFirst()) return null;
                return new GirlMsgRewardBean(c.getString(0), c.getLong(1), c.getLong(2), c.getString(3));
            }
        }

        public void deleteById(String receUserId) {
            if (receUserId == null) return;
            db().delete(T_GIRL_MSG_REWARD, "rece_userid = ?", new String[]{receUserId});
        }
    }
}
