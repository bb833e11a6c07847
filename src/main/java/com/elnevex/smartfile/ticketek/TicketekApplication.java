/*
 * Keeps one process-wide instance whose first creation initializes Realm with a default
 * configuration and sets the shared static typeface helper. Afterwards it lazily hands out the
 * network API client and the RxJava subscribe scheduler, and setters can replace either one before
 * or after first use.
 */
package com.elnevex.smartfile.ticketek;

import android.content.Context;
import android.util.Log;

import com.elnevex.smartfile.ticketek.network.TicketekApis;
import com.elnevex.smartfile.ticketek.utils.TypeFaceHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class  TicketekApplication {
    public static TicketekApplication instance;
    private Context mContext;

    public static TypeFaceHelper typeFaceHelper;

    /**
     * Only the context from the first call is kept, and later calls ignore their argument.
     */
    public static TicketekApplication getInstance(Context context){
        if (instance == null)
            instance = new TicketekApplication(context);
        return instance;
    }

    private TicketekApis ticketekApis;

    /**
     * Lazily builds ticketekApisV1 unless setTicketekApis has supplied one, which is then returned
     * here.
     */
    public TicketekApis getTicketekApis() {
        if (ticketekApisV1 == null) ticketekApisV1 = TicketekApis.Factory.create(mContext);
        return ticketekApisV1;
    }

    public void setTicketekApis(TicketekApis ticketekApis) {
        this.ticketekApisV1 = ticketekApis;
    }

    private TicketekApis ticketekApisV1;

    /**
     * Falls back to the RxJava io() scheduler on first request unless setDefaultSubscribeScheduler
     * has already set one.
     */
    public Scheduler defaultSubscribeScheduler() {
        if(defaultSubscribeScheduler == null){
            defaultSubscribeScheduler = Schedulers.io();
        }
        return defaultSubscribeScheduler;
    }

    private Scheduler defaultSubscribeScheduler;

    public void setDefaultSubscribeScheduler(Scheduler defaultSubscribeScheduler) {
        this.defaultSubscribeScheduler = defaultSubscribeScheduler;
    }

    private TicketekApplication(Context context) {
        this.mContext = context;
        // Realm is set up before anything else, so that later code such as DBClient can call
        // Realm.getDefaultInstance with the configuration installed here.
        initRealm();
        typeFaceHelper = TypeFaceHelper.getInstance(context);
    }

    private void initRealm() {
        Log.d("initRealM","initRealM");
        Realm.init(mContext);
        // deleteRealmIfMigrationNeeded means that on a schema change the stored data, saved
        // barcodes included, is wiped instead of migrated.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }
}
