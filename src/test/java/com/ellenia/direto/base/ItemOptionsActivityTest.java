/*
 * Robolectric tests of the item options screen, driven the way a user would drive it. Rows of the
 * options RecyclerView are scrolled into view and tapped, then read back from the views, the
 * OptionsViewModel and Room. pizza() builds one fixture with a radio crust, checkbox extras and
 * multiple-choice flavours. open() must run first, since the row helpers read the activity,
 * fragment and vm fields it sets, and settle() lets posted work run after each click. Dialogs,
 * started activities and their results come from Robolectric shadows, and each test also waits for
 * the events the StubServer received.
 */
package com.ellenia.direto.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ellenia.direto.extensions.FormatDoubleKt;
import com.ellenia.direto.extensions.ParseScheduleKt;
import com.ellenia.direto.fragments.AddressParentFragment;
import com.ellenia.direto.fragments.BusinessHoursFragment;
import com.ellenia.direto.fragments.ItemOptionsFragment;
import com.ellenia.direto.fragments.ScheduleFragment;
import com.ellenia.direto.model.DataTestKit;
import com.ellenia.direto.model.entity.Address;
import com.ellenia.direto.model.entity.Item;
import com.ellenia.direto.model.entity.Option;
import com.ellenia.direto.model.entity.Pizza;
import com.ellenia.direto.model.entity.PizzaCategory;
import com.ellenia.direto.model.entity.PizzaSetting;
import com.ellenia.direto.model.entity.Property;
import com.ellenia.direto.model.entity.Store;
import com.ellenia.direto.model.entity.wrapper.CartWithItems;
import com.ellenia.direto.model.entity.wrapper.ItemWithProperties;
import com.ellenia.direto.model.entity.wrapper.PropertyWithOptions;
import com.ellenia.direto.repositories.CartRepository;
import com.ellenia.direto.repositories.StoreRepository;
import com.ellenia.direto.utils.AppSettings;
import com.ellenia.direto.viewmodel.OptionsViewModel;
import com.ellenia.direto.viewmodel.data.OptionsData;
import com.ellenia.mePizzas.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ItemOptionsActivityTest extends StubServerTest {

    private ItemOptionsActivity activity;
    private ItemOptionsFragment fragment;
    private OptionsViewModel vm;

    /**
     * Runs before every test, so each starts on this store; saveStore later writes flags under the
     * same encoded name.
     */
    @Before
    public void noHoursStore() {
        // This store has no business hours: it is never open now
        AppSettings.get().setStore("mepizzas-norte");
    }

    /**
     * Min and max choices are stored as strings. The choice type (radio, checkbox or multiple)
     * decides how taps on the property's options behave, as the tests below show.
     */
    private static Property property(String id, String name, String type, int min, int max) {
        Property property = new Property();
        property.setId(id);
        property.setName(name);
        property.setChoiceType(type);
        property.setMinChoices(String.valueOf(min));
        property.setMaxChoices(String.valueOf(max));
        return property;
    }

    /**
     * The id is the lower-cased name, and limit caps one option's quantity. Pepperoni, with limit
     * 2, takes two taps; Tuna, with limit 1, takes only one.
     */
    private static Option option(String name, double price, int position, int limit) {
        Option option = new Option();
        option.setId(name.toLowerCase());
        option.setName(name);
        option.setPrice(price);
        option.setPosition(position);
        option.setLimit(limit);
        return option;
    }

    /**
     * Item 10 at 40.0. Crust is radio, exactly 1 of Catupiry 5 or Cheddar 4. Extras is checkbox, 0
     * to 2 of Bacon 3, Corn 1 and Egg 2. Flavours is multiple, exactly 2 from free Pepperoni and
     * Cheese or Tuna at 6. status lets a test make the item unavailable.
     */
    private static Pizza pizza(String status) {
        Item item = new Item();
        item.setId(10L);
        item.setTitle("Pizza Grande");
        item.setPrice(40.0);
        item.setStatus(status);
        item.setAmount(1);
        List<PropertyWithOptions> properties = Arrays.asList(
                new PropertyWithOptions(property("p1", "Crust", "radio", 1, 1),
                        Arrays.asList(option("Catupiry", 5, 1, 1), option("Cheddar", 4, 2, 1))),
                new PropertyWithOptions(property("p2", "Extras", "checkbox", 0, 2),
                        Arrays.asList(option("Bacon", 3, 1, 1), option("Corn", 1, 2, 1), option("Egg", 2, 3, 1))));
        // Flavours go in as an option category, apart from the plain properties, yet appear as a
        // property header like the others.
        PizzaCategory flavours = new PizzaCategory(property("c1", "Flavours", "multiple", 2, 2),
                Arrays.asList(option("Pepperoni", 0, 1, 2), option("Cheese", 0, 2, 2), option("Tuna", 6, 3, 1)));
        return new Pizza(item, properties, Collections.singletonList(flavours));
    }

    /**
     * edit is null for a new item, or else the item being edited; the fragment sits in
     * android.R.id.content.
     */
    private void open(Pizza pizza, ItemWithProperties edit) {
        Intent intent = IntentsFactory.INSTANCE.itemOptionsIntent(app, pizza, edit);
        activity = Robolectric.buildActivity(ItemOptionsActivity.class, intent).setup().get();
        fragment = (ItemOptionsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        vm = fragment.getViewModel();
    }

    private static void settle() {
        // Advances the main looper by 100 ms, running whatever was posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private int index(Predicate<OptionsData> match) {
        List<OptionsData> rows = fragment.getAdapter().getItems();
        for (int i = 0; i < rows.size(); i++) if (match.test(rows.get(i))) return i;
        // A row that isn't there fails the test instead of returning an index.
        throw new AssertionError("no row");
    }

    private int headerIndex(String property) {
        return index(d -> d instanceof OptionsData.Property && ((OptionsData.Property) d).getProperty().getName().equals(property));
    }

    /**
     * A view holder exists only for a bound row, so the list scrolls to the position and settles
     * before looking it up.
     */
    private View row(int index) {
        RecyclerView list = activity.findViewById(R.id.optionsRecyclerView);
        list.scrollToPosition(index);
        settle();
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private View header(String property) {
        return row(headerIndex(property));
    }

    private View option(String name) {
        return row(index(d -> d instanceof OptionsData.Option && ((OptionsData.Option) d).getOption().getName().equals(name)));
    }

    private void tap(String option) {
        option(option).performClick();
        settle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the model rather than the views; a null quantity counts as 0.
     */
    private int quantity(String option) {
        for (PropertyWithOptions property : vm.getItemWithProperties().getProperties()) {
            for (Option o : property.getOptions()) if (o.getName().equals(option)) return o.getQuantity() == null ? 0 : o.getQuantity();
        }
        throw new AssertionError("no option");
    }

    /**
     * Names come in adapter order, so the result reflects the current sort.
     */
    private List<String> optionNames(String property) {
        List<String> names = new ArrayList<>();
        for (OptionsData d : fragment.getAdapter().getItems()) {
            if (d instanceof OptionsData.Option && ((OptionsData.Option) d).getPropertyName().equals(property)) {
                names.add(((OptionsData.Option) d).getOption().getName());
            }
        }
        return names;
    }

    private String total() {
        return text(activity.findViewById(android.R.id.content), R.id.totalText);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Polls the events the StubServer received until one carries this action.
     */
    private void awaitEvent(String action) throws InterruptedException {
        await(() -> server.events().stream().anyMatch(e -> e.body.get("action").getAsString().equals(action)));
    }

    /**
     * Waits for a showing dialog other than previous, so a second dialog isn't mistaken for the
     * first; pass null when none has been shown.
     */
    private static AlertDialog awaitDialog(Dialog previous) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * openNow follows openForTakeOut, and the callback flag is awaited so the store is saved
     * before the screen opens.
     */
    private void saveStore(boolean delivery, boolean openForTakeOut) throws InterruptedException {
        Store store = new Store();
        store.setEncodedName("mepizzas-norte");
        store.setDeliveryStatus(delivery);
        store.setTakeoutStatus(openForTakeOut);
        store.setOpenNow(openForTakeOut);
        store.setAddress(new Address());
        boolean[] saved = {false};
        new StoreRepository().saveStore(store, s -> {
            saved[0] = true;
            return Unit.INSTANCE;
        });
        await(() -> saved[0]);
    }

    /** The cart as Room keeps it, once it holds a line and its subtotal is saved. */
    private CartWithItems storedCart() throws InterruptedException {
        long cartId = AppSettings.get().getCartId();
        CartWithItems[] loaded = {null};
        // Reloads until the line and a positive subtotal are both stored, since they arrive
        // asynchronously.
        await(() -> {
            loaded[0] = DataTestKit.INSTANCE.bg(() -> app.getDatabase().cartDao().getCartWithItems(cartId));
            return loaded[0].getItems() != null && !loaded[0].getItems().isEmpty() && loaded[0].getCart().getSubtotalPrice() > 0;
        });
        return loaded[0];
    }

    /**
     * One crust and two taps on Pepperoni fill the exactly 2 that Flavours needs; Extras has a
     * minimum of 0, so nothing else is required.
     */
    private void chooseValidOptions() {
        tap("Catupiry");
        tap("Pepperoni");
        tap("Pepperoni");
    }

    @Test
    public void opensAPizzaBeingEditedWithItsHeadersOptionsNotesAndTotal() throws Exception {
        // Turns the flavours category into the edited item's property list. Index 2 is Tuna, so
        // the edited pizza starts with one Tuna.
        PropertyWithOptions flavours = pizza("ACTIVE").getOptionCategories().get(0).toPropertyWithOptions(10L);
        flavours.getOptions().get(2).setQuantity(1);
        Item edited = new Item();
        edited.setId(99L);
        edited.setAmount(2);
        edited.setNotes("No onions");
        open(pizza("ACTIVE"), new ItemWithProperties(edited, null, null, null, Collections.singletonList(flavours)));

        assertEquals("Pizza Grande", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Choose 2 flavours", text(header("Flavours"), R.id.hintText));
        // One of the two flavours is already taken, by the edited Tuna.
        assertEquals("1/2", text(header("Flavours"), R.id.countText));
        assertEquals("Choose 1 crust", text(header("Crust"), R.id.hintText));
        assertEquals("Choose up to 2 extras", text(header("Extras"), R.id.hintText));
        assertEquals("1", text(option("Tuna"), R.id.quantityText));
        assertEquals(FormatDoubleKt.formatDouble(6.0), text(option("Tuna"), R.id.priceText));
        List<OptionsData> rows = fragment.getAdapter().getItems();
        assertEquals("No onions", ((TextView) row(rows.size() - 1)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.amountText)).getText().toString());
        // (40 + Tuna 6) × amount 2 = 92.
        assertEquals(FormatDoubleKt.formatDouble((40.0 + 6.0) * 2), total());
        // The view model keeps the edited item's id 99, not the fixture's 10.
        assertEquals(99L, (long) vm.getItemWithProperties().getItem().getId());
        awaitEvent("view");
    }

    @Test
    public void optionsFollowTheirPropertyTypeAndTheTotalFollows() throws Exception {
        open(pizza("ACTIVE"), null);

        // Radio: one at a time, a second tap clears it
        tap("Catupiry");
        tap("Cheddar");
        assertEquals(0, quantity("Catupiry"));
        assertEquals(1, quantity("Cheddar"));
        tap("Cheddar");
        assertEquals(0, quantity("Cheddar"));

        // Checkbox: toggles, up to the property's maximum; a refused tap expands and scrolls to the property
        tap("Bacon");
        tap("Corn");
        // Bacon and Corn already fill the maximum of 2, so this third tap is the refused one.
        tap("Egg");
        assertEquals(0, quantity("Egg"));
        int extras = headerIndex("Extras");
        assertTrue(((OptionsData.Property) fragment.getAdapter().getItems().get(extras)).getHasError());
        assertEquals(extras, (int) vm.getScrollToPosition().getValue());
        // Clearing Bacon leaves Corn as the only extra.
        tap("Bacon");
        assertEquals(0, quantity("Bacon"));

        // Multiple: counts up to the option's limit and the property's total
        tap("Pepperoni");
        tap("Pepperoni");
        // The third tap is refused, because Pepperoni's limit of 2 also fills the property's
        // total.
        tap("Pepperoni");
        assertEquals(2, quantity("Pepperoni"));
        assertEquals("2/2", text(header("Flavours"), R.id.countText));
        // Flavours already holds 2, so Cheese is refused.
        tap("Cheese");
        assertEquals(0, quantity("Cheese"));
        option("Pepperoni").findViewById(R.id.removeButton).performClick();
        settle();
        assertEquals(1, quantity("Pepperoni"));
        // After one Pepperoni is removed, 1 of 2 is used, which leaves room for Tuna.
        tap("Tuna");
        assertEquals(1, quantity("Tuna"));

        // Crust was cleared, Corn 1 remains and Pepperoni is free: 40 + 1 + 6 = 47.
        assertEquals(FormatDoubleKt.formatDouble(40.0 + 1.0 + 6.0), total());
        awaitEvent("add_option");
        awaitEvent("remove_option");
    }

    @Test
    public void sortsByPriceAndBackAndTheAmountStaysAtLeastOne() throws Exception {
        open(pizza("ACTIVE"), null);

        // The first tap sorts Extras by ascending price; the second restores position order.
        header("Extras").findViewById(R.id.sortText).performClick();
        settle();
        assertEquals(Arrays.asList("Corn", "Egg", "Bacon"), optionNames("Extras"));
        header("Extras").findViewById(R.id.sortText).performClick();
        settle();
        assertEquals(Arrays.asList("Bacon", "Corn", "Egg"), optionNames("Extras"));

        // At 1 the decrease is ignored; then 2 × 40 = 80, and one decrease brings it back to 40.
        click(R.id.decreaseButton);
        assertEquals(1, (int) vm.getAmount().getValue());
        click(R.id.increaseButton);
        assertEquals("2", ((TextView) activity.findViewById(R.id.amountText)).getText().toString());
        assertEquals(FormatDoubleKt.formatDouble(80.0), total());
        click(R.id.decreaseButton);
        assertEquals(FormatDoubleKt.formatDouble(40.0), total());
        awaitEvent("sort");
        awaitEvent("change_amount");
    }

    @Test
    public void aMissingChoiceHighlightsItsProperty() throws Exception {
        open(pizza("ACTIVE"), null);
        tap("Catupiry");

        // Only the crust is chosen, so adding is refused and the screen stays open.
        click(R.id.addToCartButton);

        int flavours = headerIndex("Flavours");
        assertEquals(flavours, (int) vm.getScrollToPosition().getValue());
        // The unchosen Flavours hint turns to the error colour, while the satisfied Crust hint
        // shows success.
        assertEquals(activity.getColor(R.color.options_error), ((TextView) header("Flavours").findViewById(R.id.hintText)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.options_success), ((TextView) header("Crust").findViewById(R.id.hintText)).getCurrentTextColor());
        // No error state is set for this case; the list scrolls to the property instead.
        assertNull(vm.getErrorState().getValue());
        assertFalse(activity.isFinishing());
        awaitEvent("options_not_selected");
    }

    @Test
    public void anUnavailableItemOrAClosedStoreShowsItsDialog() throws Exception {
        // The options are valid but the item is UNAVAILABLE, so its dialog shows only the message,
        // with no positive button.
        open(pizza("UNAVAILABLE"), null);
        chooseValidOptions();
        click(R.id.addToCartButton);
        AlertDialog unavailable = awaitDialog(null);
        assertEquals(activity.getString(R.string.item_error_unavailable), message(unavailable));
        assertFalse(unavailable.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        unavailable.dismiss();

        // A closed store that doesn't deliver: its dialog leads to the business hours
        saveStore(false, false);
        open(pizza("ACTIVE"), null);
        chooseValidOptions();
        click(R.id.addToCartButton);
        // Passing the first dialog makes the wait hold out for the new one.
        AlertDialog closed = awaitDialog(unavailable);
        assertTrue(message(closed).startsWith("The store is closed now. Opening hours:"));
        closed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button starts an activity hosting BusinessHoursFragment, read from the
        // started intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent hours = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessHoursFragment.class.getName(), hours.getStringExtra(DeliveryActivity.EXTRA_FRAGMENT));
        awaitEvent("view_open_hours");
    }

    @Test
    public void addToCartAsksForTheScheduleAndTheAddressThenAddsTheItemAndCloses() throws Exception {
        // The store delivers but is not open now, so the screen asks for a schedule and then an
        // address before adding the item.
        saveStore(true, false);
        open(pizza("ACTIVE"), null);
        chooseValidOptions();

        click(R.id.addToCartButton);
        AlertDialog schedule = awaitDialog(null);
        assertEquals(activity.getString(R.string.item_error_set_schedule), message(schedule));
        schedule.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The schedule picker is started for a result; its intent is kept both to build the picker
        // and to answer the request.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent pickerIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ScheduleFragment.class.getName(), pickerIntent.getStringExtra(DeliveryActivity.EXTRA_FRAGMENT));

        // The picker returns the slot chosen
        DeliveryActivity picker = Robolectric.buildActivity(DeliveryActivity.class, pickerIntent).setup().get();
        // The slot list is the first child of the picker's content view. Clicking entry 1 finishes
        // the picker with the chosen slot in its result.
        ListView slots = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(slots).performItemClick(1);
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        // Feeding the picker's result back is what moves the screen on to the address dialog.
        shadow.receiveResult(pickerIntent, Activity.RESULT_OK, picked);

        AlertDialog address = awaitDialog(schedule);
        assertTrue(message(address).startsWith("Choose where to deliver your order."));
        address.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent addressIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(AddressParentFragment.class.getName(), addressIntent.getStringExtra(DeliveryActivity.EXTRA_FRAGMENT));
        Address chosen = new Address();
        chosen.setStreet("Rua Augusta");
        chosen.setNumber("100");
        // Answering the address request with the chosen Address lets the item be added and the
        // screen finish.
        shadow.receiveResult(addressIntent, Activity.RESULT_OK, new Intent().putExtra(AddressParentFragment.addressKey(), chosen));

        await(() -> activity.isFinishing());
        CartWithItems cart = storedCart();
        // Parsing the same resultSchedule extra against the current time gives the timestamp the
        // cart should hold.
        long scheduled = ParseScheduleKt.parseSchedule(Calendar.getInstance(),
                picked.getStringExtra("resultSchedule")).getTimeInMillis();
        assertEquals(scheduled, (long) cart.getCart().getScheduledTimestamp());
        assertEquals("Rua Augusta", cart.getCart().getAddress().getStreet());
        assertEquals(1, cart.getItems().size());
        assertEquals("Pizza Grande", cart.getItems().get(0).getItem().getTitle());
        awaitEvent("set_schedule_modal");
        awaitEvent("add_to_cart");
    }

    @Test
    public void aPizzaWithASettingNeedsAFlavourAndGoesToTheCartWithItsFlavoursAsSubItems() throws Exception {
        // The store delivers and is open, and the cart gets an address first, so the test expects
        // no schedule or address dialog.
        saveStore(true, true);
        CartRepository carts = new CartRepository();
        boolean[] delivering = {false};
        // setAddress runs from inside the cart observer, and its completion callback sets the
        // flag.
        carts.observeCart(cart -> {
            carts.setAddress(new Address(), () -> {
                delivering[0] = true;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        await(() -> delivering[0]);
        Pizza pizza = pizza("ACTIVE");
        // Attaches a PizzaSetting and marks every flavour ACTIVE before opening the screen.
        pizza.getItem().setPizzaSetting(new PizzaSetting(1L, 2));
        for (Option flavour : pizza.getOptionCategories().get(0).getOptions()) flavour.setStatus("ACTIVE");
        open(pizza, null);
        tap("Catupiry");

        // Crust alone is not enough: the list scrolls to Flavours and the screen stays open.
        click(R.id.addToCartButton);
        assertEquals(headerIndex("Flavours"), (int) vm.getScrollToPosition().getValue());
        assertFalse(activity.isFinishing());

        tap("Pepperoni");
        tap("Cheese");
        click(R.id.addToCartButton);
        await(() -> activity.isFinishing());
        CartWithItems cart = storedCart();
        // The chosen flavours are stored as sub-items of the single cart line, Pepperoni first,
        // then Cheese.
        List<Item> flavours = cart.getItems().get(0).getSubItems();
        assertEquals(Arrays.asList("Pepperoni", "Cheese"), Arrays.asList(flavours.get(0).getName(), flavours.get(1).getName()));
        assertEquals(2, flavours.size());
        // Subtotal = 40 + Catupiry 5 = 45, since the flavours are free.
        assertEquals(45.0, cart.getCart().getSubtotalPrice(), 0.001);
        assertEquals(1, cart.getItems().size());
        awaitEvent("add_to_cart");
    }
}
