/*
 * Room database type for the app, where each abstract method hands out the DAO for one kind of
 * stored data, such as stores, addresses, users, cart, items, orders, messages and loyalty data.
 * The class is abstract because Room's database builder supplies the concrete instance, as
 * DeliveryApplication.buildDatabase does.
 */
package com.ellenia.direto.base;

import androidx.room.RoomDatabase;

import com.ellenia.direto.model.dao.AddressDao;
import com.ellenia.direto.model.dao.CartDao;
import com.ellenia.direto.model.dao.InvoiceDao;
import com.ellenia.direto.model.dao.ItemAvailabilityHourDao;
import com.ellenia.direto.model.dao.ItemDao;
import com.ellenia.direto.model.dao.LoyaltyProgramDao;
import com.ellenia.direto.model.dao.LoyaltyProgramInfoDao;
import com.ellenia.direto.model.dao.LoyaltyStepsDao;
import com.ellenia.direto.model.dao.MemberGetMemberDao;
import com.ellenia.direto.model.dao.OptionDao;
import com.ellenia.direto.model.dao.OrderDao;
import com.ellenia.direto.model.dao.PropertyDao;
import com.ellenia.direto.model.dao.StoreDao;
import com.ellenia.direto.model.dao.TextDao;
import com.ellenia.direto.model.dao.UserDao;
import com.ellenia.direto.model.dao.UserMessageDao;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Each getter takes no arguments and returns the DAO callers use to read and write that data
     * through this database instance.
     */
    public abstract StoreDao storeDao();
    public abstract AddressDao addressDao();
    public abstract UserDao userDao();
    public abstract InvoiceDao invoiceDao();
    public abstract CartDao cartDao();
    public abstract ItemDao itemDao();
    public abstract PropertyDao propertyDao();
    public abstract OptionDao optionDao();
    public abstract ItemAvailabilityHourDao itemAvailabilityHourDao();
    public abstract TextDao textDao();
    public abstract OrderDao orderDao();
    public abstract UserMessageDao userMessageDao();

    /**
     * The loyalty and member-get-member DAOs come from the same database and share its schema
     * version and migrations.
     */
    public abstract LoyaltyProgramInfoDao loyaltyProgramInfoDao();
    public abstract LoyaltyProgramDao loyaltyProgramDao();
    public abstract LoyaltyStepsDao loyaltyStepsDao();
    public abstract MemberGetMemberDao memberGetMemberDao();
}
