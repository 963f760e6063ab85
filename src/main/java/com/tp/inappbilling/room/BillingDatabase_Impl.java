package com.tp.inappbilling.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.subscription.SubscriptionDao_Impl;
import app.subscription.SubscriptionStatusDao;

import k1.g_2;
import k1.r_2;
import k1.t_2;

import o1.h_2;

/**
 * Holds the single subscriptions table. Its DAO is created lazily.
 */
public final class BillingDatabase_Impl extends BillingDatabase {
  private volatile SubscriptionStatusDao _subscriptionDao;

  @Override
  @NonNull
  protected h_2 h(@NonNull g_2 config) {
    final t_2 _openCallback = new t_2(config, new t_2.b_2(7) {
      @Override
      public void a(@NonNull o1.g_2 _db) {
        // The table must agree with the 19 entries built in g. A column added, dropped or changed
        // on one side only makes g report a mismatch. For example, primaryKey is the only entry
        // with position 1, and subscriptionStatusJson and email are the only entries marked false,
        // matching their lack of NOT NULL here.
        _db.E("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `isLocalPurchase` INTEGER NOT NULL, `email` TEXT, `sku` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `isEntitlementActive` INTEGER NOT NULL, `willRenew` INTEGER NOT NULL, `activeUntilMillisec` INTEGER NOT NULL, `isFreeTrial` INTEGER NOT NULL, `isGracePeriod` INTEGER NOT NULL, `isAccountHold` INTEGER NOT NULL, `isPaused` INTEGER NOT NULL, `autoResumeTimeMillis` INTEGER NOT NULL, `cancelReason` TEXT NOT NULL, `startTimeMillis` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `message` TEXT NOT NULL, `status` INTEGER NOT NULL)");
        _db.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This string must stay identical to the first of the two strings passed after the
        // callback, at the end of this constructor call.
        _db.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d553fec79923035d5d740dc16a8aa4e')");
      }

      @Override
      public void b(@NonNull o1.g_2 _db) {
        // The table is gone before the callbacks run.
        _db.E("DROP TABLE IF EXISTS `subscriptions`");
        final List<r_2.b_2> _callbacks = BillingDatabase_Impl.this.h;
        // A null list is skipped. Callbacks run in list order, with the size read once before the
        // loop.
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(@NonNull o1.g_2 _db) {
        final List<r_2.b_2> _callbacks = BillingDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(@NonNull o1.g_2 _db) {
        // Field a is set before x and the callbacks run, so any of them reading it finds this
        // database.
        BillingDatabase_Impl.this.a = _db;
        BillingDatabase_Impl.this.x(_db);
        final List<r_2.b_2> _callbacks = BillingDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(@NonNull o1.g_2 _db) {
      }

      @Override
      public void f(@NonNull o1.g_2 _db) {
        m1.b_2.b(_db);
      }

      @Override
      @NonNull
      public t_2.c_2 g(@NonNull o1.g_2 _db) {
        // Capacity 19 equals the column count. Map order is irrelevant, but names, types, not-null
        // flags and key positions must match the CREATE statement.
        final HashMap<String, m1.e_2.a_2> _columnsSubscriptions = new HashMap<String, m1.e_2.a_2>(19);
        _columnsSubscriptions.put("primaryKey", new m1.e_2.a_2("primaryKey", "INTEGER", true, 1, null, 1));
        _columnsSubscriptions.put("subscriptionStatusJson", new m1.e_2.a_2("subscriptionStatusJson", "TEXT", false, 0, null, 1));
        _columnsSubscriptions.put("isLocalPurchase", new m1.e_2.a_2("isLocalPurchase", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("email", new m1.e_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsSubscriptions.put("sku", new m1.e_2.a_2("sku", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("purchaseToken", new m1.e_2.a_2("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("isEntitlementActive", new m1.e_2.a_2("isEntitlementActive", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("willRenew", new m1.e_2.a_2("willRenew", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("activeUntilMillisec", new m1.e_2.a_2("activeUntilMillisec", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("isFreeTrial", new m1.e_2.a_2("isFreeTrial", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("isGracePeriod", new m1.e_2.a_2("isGracePeriod", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("isAccountHold", new m1.e_2.a_2("isAccountHold", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("isPaused", new m1.e_2.a_2("isPaused", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("autoResumeTimeMillis", new m1.e_2.a_2("autoResumeTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("cancelReason", new m1.e_2.a_2("cancelReason", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("startTimeMillis", new m1.e_2.a_2("startTimeMillis", "INTEGER", true, 0, null, 1));
        _columnsSubscriptions.put("orderId", new m1.e_2.a_2("orderId", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("message", new m1.e_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsSubscriptions.put("status", new m1.e_2.a_2("status", "INTEGER", true, 0, null, 1));
        final HashSet<m1.e_2.c_2> _foreignKeysSubscriptions = new HashSet<m1.e_2.c_2>(0);
        final HashSet<m1.e_2.e_3> _indicesSubscriptions = new HashSet<m1.e_2.e_3>(0);
        final m1.e_2 _infoSubscriptions = new m1.e_2("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final m1.e_2 _existingSubscriptions = m1.e_2.a(_db, "subscriptions");
        // On mismatch the result carries false and a message holding both the expected and the
        // found description. On a match it carries true and a null message.
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return new t_2.c_2(false, "subscriptions(com.tp.inappbilling.model.SubscriptionStatus).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        return new t_2.c_2(true, null);
      }
    }, "4d553fec79923035d5d740dc16a8aa4e", "3e17dd4714033a88df8f53f8c2c143ef");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only "subscriptions" is tracked, with no shadow tables or views. Any new table must be named
    // here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subscriptions");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface. The value list comes from SubscriptionDao_Impl.getDependencies.
    _typeConvertersMap.put(SubscriptionStatusDao.class, SubscriptionDao_Impl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends l1.a_2>> p() {
    // No auto-migration specs are registered, and j returns a new empty list on every call.
    final HashSet<Class<? extends l1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends l1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<l1.b_2> j(@NonNull Map<Class<? extends l1.a_2>, l1.a_2> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public SubscriptionStatusDao getSubscriptionDao() {
    // Double-checked creation on the volatile field, locking on this database. At most one DAO
    // exists per database, and later calls skip the lock.
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return _subscriptionDao;
      }
    }
  }
}
