/*
 * Maps the cart's entities to and from SQLite rows for their DAOs. Column lists per group build
 * the INSERT OR REPLACE statements, the values methods return bind arrays in that same order, and
 * the cursor readers rebuild entities by column name. A cart row flattens an address with its
 * delivery fee, a voucher, a user loyalty and a second voucher under column prefixes. A null
 * object is written as a run of nulls, and a group whose columns are all NULL reads back as null.
 * Columns, values and readers must therefore change together.
 */
package com.ellenia.direto.model.dao;

import static com.ellenia.direto.model.dao.DaoCursors.booleanOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.doubleOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.intOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.longOrNull;
import static com.ellenia.direto.model.dao.DaoCursors.string;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.ellenia.direto.model.entity.Address;
import com.ellenia.direto.model.entity.Cart;
import com.ellenia.direto.model.entity.DeliveryFee;
import com.ellenia.direto.model.entity.Item;
import com.ellenia.direto.model.entity.ItemAvailabilityHour;
import com.ellenia.direto.model.entity.Option;
import com.ellenia.direto.model.entity.PizzaSetting;
import com.ellenia.direto.model.entity.Property;
import com.ellenia.direto.model.entity.UserLoyalty;
import com.ellenia.direto.model.entity.Voucher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Columns, bound values and row converters of the cart's entities, shared by their DAOs. */
final class CartRows {
  /**
   * Order of the cart's own columns, which the first six entries of values(Cart) follow.
   */
  private static final String[] CART = {"id", "subtotal_price", "repeating_order_id", "notes", "scheduled_timestamp", "timestamp"};
  private static final String[] ADDRESS = {"uid", "street", "number", "neighborhood", "city", "state", "zipcode", "lat", "lng",
      "is_takeout", "_selected_at_store"};
  private static final String[] DELIVERY_FEE = {"price", "price_percent", "price_type", "price_without_free_delivery_timeout",
      "min_price", "max_price", "free_delivery_timeout", "dynamic_price_value", "dynamic_price_start", "dynamic_price_end"};
  private static final String[] VOUCHER = {"uid", "id", "code", "description", "value", "value_text", "is_fixed", "is_percent",
      "is_shipping", "is_custom", "type", "min_order", "apply_to", "apply_to_json", "applied"};
  private static final String[] USER_LOYALTY = {"id", "description", "benefit_type", "benefit_value", "is_applied", "is_reward_available"};
  private static final String[] ITEM = {"uid", "id", "category_id", "name", "numeric_price", "formatted_price", "title", "description",
      "status", "amount", "comments", "is_new", "cart_id", "items_id", "timestamp"};
  private static final String[] PIZZA_SETTING = {"id", "maximum_flavors"};

  /**
   * Builds 63 columns: 6 cart, 11 address, 10 delivery fee, 15 voucher, 6 loyalty and 15 for the
   * second voucher, named like _address_street, _address__delivery_fee_price and _mgm_code.
   */
  static final String INSERT_CART = insert("cart", "", CART, "_address_", ADDRESS, "_address__delivery_fee_", DELIVERY_FEE,
      "_voucher_", VOUCHER, "_ul_", USER_LOYALTY, "_mgm_", VOUCHER);
  /**
   * 17 columns, the last two being _pizzasetting_id and _pizzasetting_maximum_flavors for the
   * embedded pizza setting.
   */
  static final String INSERT_ITEM = insert("item", "", ITEM, "_pizzasetting_", PIZZA_SETTING);
  /**
   * A single group with an empty prefix keeps the names as given.
   */
  static final String INSERT_PROPERTY = insert("property", "", new String[] {"uid", "id", "name", "price_calculation_type",
      "description", "choice_type", "combo_max_choices", "combo_min_choices", "items_id", "view_order"});
  static final String INSERT_OPTION = insert("option", "", new String[] {"uid", "id", "name", "price", "amount", "max_choices",
      "status", "properties_id", "view_order"});
  static final String INSERT_HOUR = insert("item_availability_hour", "", new String[] {"uid", "items_id", "id", "weekday",
      "period_start", "period_end"});

  private CartRows() {
  }

  // "INSERT OR REPLACE" over column groups given as prefix, names, prefix, names...
  private static String insert(String table, Object... groups) {
    final List<String> columns = new ArrayList<String>();
    // groups must alternate a prefix and a String[], or the loop fails with an index error or a
    // ClassCastException; insert("t", "", {"a"}, "p_", {"b"}) gives INSERT OR REPLACE INTO `t`
    // (`a`,`p_b`) VALUES (?,?).
    for (int i = 0; i < groups.length; i += 2) {
      for (String name : (String[]) groups[i + 1]) {
        columns.add("`" + groups[i] + name + "`");
      }
    }
    return "INSERT OR REPLACE INTO `" + table + "` (" + String.join(",", columns) + ") VALUES ("
        + String.join(",", Collections.nCopies(columns.size(), "?")) + ")";
  }

  /**
   * True only when every prefixed column of the group is NULL; a column absent from the cursor
   * throws through getColumnIndexOrThrow rather than counting as null.
   */
  private static boolean allNull(Cursor cursor, String prefix, String[] columns) {
    for (String column : columns) {
      if (!cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, prefix + column))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns one value per INSERT_CART column in group order, 63 in all, so each group is padded
   * with nulls when its object is absent.
   */
  static Object[] values(Cart cart) {
    final List<Object> values = new ArrayList<Object>(Arrays.<Object>asList(cart.getId(), cart.getSubtotalPrice(),
        cart.getRepeatingOrderId(), cart.getNotes(), cart.getScheduledTimestamp(), cart.getTimestamp()));
    final Address address = cart.getAddress();
    if (address == null) {
      // A missing address also nulls the 10 delivery fee slots, 21 nulls in all, so the voucher
      // values stay on their own columns.
      values.addAll(Collections.nCopies(ADDRESS.length + DELIVERY_FEE.length, null));
    } else {
      Collections.addAll(values, address.getUid(), address.getStreet(), address.getNumber(), address.getNeighborhood(),
          address.getCity(), address.getState(), address.getZipcode(), address.getLat(), address.getLng(), address.isTakeout(),
          address.getSelectedAtStore());
      final DeliveryFee fee = address.getDeliveryFee();
      if (fee == null) {
        // An address without a fee still writes its 11 values, followed by 10 nulls for the fee.
        values.addAll(Collections.nCopies(DELIVERY_FEE.length, null));
      } else {
        Collections.addAll(values, fee.getPrice(), fee.getPricePercent(), fee.getPriceType(), fee.getPriceWithoutFreeDeliveryTimeout(),
            fee.getMinPrice(), fee.getMaxPrice(), fee.getFreeDeliveryTimeout(), fee.getDynamicPriceValue(),
            fee.getDynamicPriceStart(), fee.getDynamicPriceEnd());
      }
    }
    // The voucher, then the loyalty, then getMemberGetMember's voucher are appended in this order
    // to match the _voucher_, _ul_ and _mgm_ groups.
    addVoucher(values, cart.getVoucher());
    final UserLoyalty loyalty = cart.getUserLoyalty();
    if (loyalty == null) {
      values.addAll(Collections.nCopies(USER_LOYALTY.length, null));
    } else {
      Collections.addAll(values, loyalty.getId(), loyalty.getDescription(), loyalty.getBenefitType(), loyalty.getBenefitValue(),
          loyalty.getApplied(), loyalty.isRewardAvailable());
    }
    addVoucher(values, cart.getMemberGetMember());
    return values.toArray();
  }

  /**
   * Appends 15 values in VOUCHER order, or 15 nulls when there is no voucher; the same layout
   * serves both voucher groups.
   */
  private static void addVoucher(List<Object> values, Voucher voucher) {
    if (voucher == null) {
      values.addAll(Collections.nCopies(VOUCHER.length, null));
    } else {
      Collections.addAll(values, voucher.getUid(), voucher.getId(), voucher.getCode(), voucher.getDescription(), voucher.getValue(),
          voucher.getValueText(), voucher.isFixed(), voucher.isPercent(), voucher.isShipping(), voucher.isCustom(),
          voucher.getType(), voucher.getMinOrder(), voucher.getApplyTo(), voucher.getApplyToJson(), voucher.getApplied());
    }
  }

  /**
   * 17 values in INSERT_ITEM order: getPrice goes to numeric_price, getNotes to comments,
   * getParentItemId to items_id and getMaxItems to maximum_flavors, with two nulls when there is
   * no pizza setting.
   */
  static Object[] values(Item item) {
    final PizzaSetting setting = item.getPizzaSetting();
    return new Object[] {item.getUid(), item.getId(), item.getCategoryId(), item.getName(), item.getPrice(), item.getFormattedPrice(),
        item.getTitle(), item.getDescription(), item.getStatus(), item.getAmount(), item.getNotes(), item.isNew(), item.getCartId(),
        item.getParentItemId(), item.getTimestamp(), setting == null ? null : setting.getId(),
        setting == null ? null : setting.getMaxItems()};
  }

  /**
   * 10 values in INSERT_PROPERTY order, with getMaxChoices and getMinChoices in the combo columns
   * and getPosition in view_order.
   */
  static Object[] values(Property property) {
    return new Object[] {property.getUid(), property.getId(), property.getName(), property.getPriceCalculationType(),
        property.getDescription(), property.getChoiceType(), property.getMaxChoices(), property.getMinChoices(), property.getItemId(),
        property.getPosition()};
  }

  /**
   * getQuantity fills amount, getLimit fills max_choices and getPosition fills view_order, in
   * INSERT_OPTION order.
   */
  static Object[] values(Option option) {
    return new Object[] {option.getUid(), option.getId(), option.getName(), option.getPrice(), option.getQuantity(), option.getLimit(),
        option.getStatus(), option.getPropertyId(), option.getPosition()};
  }

  /**
   * items_id comes before id here, as it does in INSERT_HOUR.
   */
  static Object[] values(ItemAvailabilityHour hour) {
    return new Object[] {hour.getUid(), hour.getItemsId(), hour.getId(), hour.getWeekday(), hour.getPeriodStart(), hour.getPeriodEnd()};
  }

  /**
   * The cursor must already sit on a row; unprefixed columns give the cart fields and each
   * embedded group is read by its prefix.
   */
  static Cart cart(Cursor cursor) {
    return new Cart(longOrNull(cursor, "id"), doubleOrNull(cursor, "subtotal_price"), longOrNull(cursor, "repeating_order_id"),
        string(cursor, "notes"), longOrNull(cursor, "scheduled_timestamp"), longOrNull(cursor, "timestamp"),
        address(cursor, "_address_"), voucher(cursor, "_voucher_"), userLoyalty(cursor, "_ul_"), voucher(cursor, "_mgm_"));
  }

  private static Address address(Cursor cursor, String p) {
    // An address is dropped when all 11 of its own columns are NULL, even if its fee columns hold
    // values.
    if (allNull(cursor, p, ADDRESS)) {
      return null;
    }
    // The fee prefix nests inside the address prefix, so "_address_" gives
    // "_address__delivery_fee_".
    final String f = p + "_delivery_fee_";
    final DeliveryFee fee = allNull(cursor, f, DELIVERY_FEE) ? null : new DeliveryFee(doubleOrNull(cursor, f + "price"),
        doubleOrNull(cursor, f + "price_percent"), string(cursor, f + "price_type"),
        doubleOrNull(cursor, f + "price_without_free_delivery_timeout"), doubleOrNull(cursor, f + "min_price"),
        doubleOrNull(cursor, f + "max_price"), string(cursor, f + "free_delivery_timeout"), doubleOrNull(cursor, f + "dynamic_price_value"),
        string(cursor, f + "dynamic_price_start"), string(cursor, f + "dynamic_price_end"));
    return new Address(longOrNull(cursor, p + "uid"), string(cursor, p + "street"), string(cursor, p + "number"),
        string(cursor, p + "neighborhood"), string(cursor, p + "city"), string(cursor, p + "state"), string(cursor, p + "zipcode"),
        string(cursor, p + "lat"), string(cursor, p + "lng"), booleanOrNull(cursor, p + "is_takeout"),
        longOrNull(cursor, p + "_selected_at_store"), fee);
  }

  /**
   * Serves both the _voucher_ and _mgm_ groups; any non-null column among the 15 yields a Voucher.
   */
  private static Voucher voucher(Cursor cursor, String p) {
    if (allNull(cursor, p, VOUCHER)) {
      return null;
    }
    return new Voucher(longOrNull(cursor, p + "uid"), longOrNull(cursor, p + "id"), string(cursor, p + "code"),
        string(cursor, p + "description"), doubleOrNull(cursor, p + "value"), string(cursor, p + "value_text"),
        booleanOrNull(cursor, p + "is_fixed"), booleanOrNull(cursor, p + "is_percent"), booleanOrNull(cursor, p + "is_shipping"),
        booleanOrNull(cursor, p + "is_custom"), string(cursor, p + "type"), doubleOrNull(cursor, p + "min_order"),
        string(cursor, p + "apply_to"), string(cursor, p + "apply_to_json"), booleanOrNull(cursor, p + "applied"));
  }

  private static UserLoyalty userLoyalty(Cursor cursor, String p) {
    if (allNull(cursor, p, USER_LOYALTY)) {
      return null;
    }
    return new UserLoyalty(longOrNull(cursor, p + "id"), string(cursor, p + "description"), string(cursor, p + "benefit_type"),
        string(cursor, p + "benefit_value"), booleanOrNull(cursor, p + "is_applied"), booleanOrNull(cursor, p + "is_reward_available"));
  }

  static Item item(Cursor cursor) {
    // The pizza setting is built when either of its two columns is non-null, with its flavor limit
    // read as an Integer.
    final PizzaSetting setting = allNull(cursor, "_pizzasetting_", PIZZA_SETTING) ? null
        : new PizzaSetting(longOrNull(cursor, "_pizzasetting_id"), intOrNull(cursor, "_pizzasetting_maximum_flavors"));
    return new Item(longOrNull(cursor, "uid"), longOrNull(cursor, "id"), longOrNull(cursor, "category_id"), string(cursor, "name"),
        doubleOrNull(cursor, "numeric_price"), string(cursor, "formatted_price"), string(cursor, "title"),
        string(cursor, "description"), string(cursor, "status"), intOrNull(cursor, "amount"), string(cursor, "comments"),
        booleanOrNull(cursor, "is_new"), longOrNull(cursor, "cart_id"), longOrNull(cursor, "items_id"),
        longOrNull(cursor, "timestamp"), setting);
  }

  static Property property(Cursor cursor) {
    // The property id is read as text, unlike the numeric ids of items and options; CartDao_Impl
    // keys options by this string.
    return new Property(longOrNull(cursor, "uid"), string(cursor, "id"), string(cursor, "name"),
        string(cursor, "price_calculation_type"), string(cursor, "description"), string(cursor, "choice_type"),
        string(cursor, "combo_max_choices"), string(cursor, "combo_min_choices"), longOrNull(cursor, "items_id"),
        intOrNull(cursor, "view_order"));
  }

  static Option option(Cursor cursor) {
    // properties_id is read as a Long, although the property id it refers to is read as text.
    return new Option(longOrNull(cursor, "uid"), string(cursor, "id"), string(cursor, "name"), doubleOrNull(cursor, "price"),
        intOrNull(cursor, "amount"), intOrNull(cursor, "max_choices"), string(cursor, "status"), longOrNull(cursor, "properties_id"),
        intOrNull(cursor, "view_order"));
  }

  static ItemAvailabilityHour hour(Cursor cursor) {
    // Columns are read by name, so the order here need not follow INSERT_HOUR.
    return new ItemAvailabilityHour(longOrNull(cursor, "uid"), longOrNull(cursor, "items_id"), longOrNull(cursor, "id"),
        intOrNull(cursor, "weekday"), string(cursor, "period_start"), string(cursor, "period_end"));
  }
}
