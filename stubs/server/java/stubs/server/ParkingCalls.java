// Stands in for the app's REST server: lots, quotes and purchases, purchase history, permissions,
// e-staff profiles and gates. Codes are those of app.parking.PurchaseErrorCode and app.gate.GateResponseCode.
package stubs.server;

import static stubs.server.StandInServer.ok;
import static stubs.server.Store.local;

import com.google.gson.JsonObject;

import io.frameview.hangtag.httry1.estaff.StaffPrivilege;
import io.frameview.hangtag.httry1.mapsandlots.ParkingZone;
import io.frameview.hangtag.httry1.paymentandorders.CostBreakdown;
import io.frameview.hangtag.httry1.paymentandorders.MonthSummary;
import io.frameview.hangtag.httry1.paymentandorders.ParkingPermit;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryEntry;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseReceipt;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import stubs.server.StandInServer.Call;
import stubs.server.StandInServer.Fail;
import stubs.server.Store.Account;
import stubs.server.Store.Card;
import stubs.server.Store.LotEntry;
import stubs.server.Store.Plate;
import stubs.server.Store.Purchase;
import stubs.server.Store.Quote;

final class ParkingCalls {
    private static final Duration QUOTE_LIFE = Duration.ofMinutes(10);
    private final Store s;

    ParkingCalls(Store store) { s = store; }

    /** By lotNumber or lotName (the HangTagLotName); details=0 leaves out description, hours and lists. */
    Map<String, Object> getLot(Call c) {
        LotEntry l = s.lot(c.s("lotNumber"), c.s("lotName"));
        if (l == null) throw new Fail("402.1 : Lot not found");
        Map<String, Object> r = ok();
        r.put("Lots", List.of(s.lotJson(l, "1".equals(c.s("details")))));
        return r;
    }

    /** The lots within range miles (at least 1) of latitude/longitude, nearest first. */
    Map<String, Object> getMapLots(Call c) {
        double lat = number(c, "latitude"), lon = number(c, "longitude"), range = Math.max(1, c.i("range", 1));
        List<JsonObject> near = new ArrayList<>();
        s.lots.stream().filter(l -> miles(lat, lon, l) <= range)
                .sorted(Comparator.comparingDouble(l -> miles(lat, lon, l)))
                .forEach(l -> near.add(s.lotJson(l, true)));
        Map<String, Object> r = ok();
        r.put("Lots", near);
        return r;
    }

    /** Three bodies: LotNumber (new quote), PurchaseNumber+From (a quote again), PurchaseNumber+To (extension). */
    Map<String, Object> quote(Call c) {
        Account u = c.user();
        if (c.has("LotNumber")) {
            LotEntry l = s.lot(c.s("LotNumber"), c.s("LotNumber"));
            if (l == null) throw new Fail("402.1 : Lot not found");
            LocalDateTime from = c.has("From") ? time(c.s("From"), l) : l.now();
            return offer(c, l, zone(u, l, c.s("ZoneId")), from, time(c.s("To"), l), null, null);
        }
        if (c.has("From")) {
            Quote q = s.quotes.values().stream()
                    .filter(k -> k.user == u && !k.bought && k.extending == null && k.purchaseNumber.equals(c.s("PurchaseNumber")))
                    .findFirst().orElseThrow(() -> new Fail("403.1 : Quote not found"));
            return offer(c, q.lot, q.zone, time(c.s("From"), q.lot), time(c.s("To"), q.lot), q.purchaseNumber, null);
        }
        Purchase p = purchase(u, c.s("PurchaseNumber"));
        LocalDateTime to = time(c.s("To"), p.lot);
        if (p.lot.now().isAfter(p.to)) throw new Fail("402.7 : The session is over and cannot be extended");
        if (!to.isAfter(p.to)) throw new Fail("402.6 : The new end must be after the session's end");
        return offer(c, p.lot, p.zone, p.from, to, p.number, p);
    }

    /** Buys a quote by its TransactionNumber: a new session, or the extension the quote was made for. */
    Map<String, Object> purchase(Call c) {
        Account u = c.user();
        Quote q = s.quotes.get(c.i("TransactionNumber", 0));
        if (q == null || q.user != u || (c.has("PurchaseNumber") && !c.s("PurchaseNumber").equals(q.purchaseNumber)))
            throw new Fail("403.1 : Quote not found");
        if (q.bought || (q.extending == null && s.purchases.containsKey(q.purchaseNumber)))
            throw new Fail("403.2 : The quote has been purchased already");
        if (Instant.now().isAfter(q.expiry)) throw new Fail("403.3 : The quote has expired");
        Purchase p = q.extending;
        if (p == null) {
            Plate v = AccountCalls.plate(u, AccountCalls.normalized(c.s("Vehicle")), null);
            if (v == null) throw new Fail("403.4 : The vehicle is not on the account");
            Card card = null;
            if (q.price.total() > 0) {
                if (u.cards.isEmpty()) throw new Fail("401.3 : The account has no credit card");
                int id = c.i("CreditCard", 0);
                card = id == 0 ? u.cards.get(0) : u.cards.stream().filter(k -> k.id() == id).findFirst()
                        .orElseThrow(() -> new Fail("403.5 : Credit card not found"));
            }
            p = new Purchase();
            p.number = q.purchaseNumber;
            p.user = u;
            p.lot = q.lot;
            p.zone = q.zone;
            p.from = q.from;
            p.plate = v.normalized();
            p.state = v.state();
            p.card = card;
            p.created = q.lot.now();
            s.purchases.put(p.number, p);
        } else if (p.lot.now().isAfter(p.to)) {
            throw new Fail("402.7 : The session is over and cannot be extended");
        }
        p.to = q.to;
        p.price = q.price;
        p.transaction = q.transaction;
        q.bought = true;
        // The purchase is only logged: the chosen card is recorded on the purchase but never
        // charged, where the app's server takes payment for the total.
        System.out.println("purchase " + p.number + " by " + u.email + ": lot " + p.lot.Lot.getLotId() + " "
                + local(p.from) + " to " + local(p.to) + ", $" + p.price.total());
        Map<String, Object> r = ok();
        r.put("Receipt", new PurchaseReceipt(p.number, String.valueOf(q.transaction), local(q.requestedFrom), local(q.to),
                local(q.from), local(q.to), p.price.total(), cost(p), p.price.tax()));
        r.put("PurchasePermission", permit(p));
        return r;
    }

    Map<String, Object> setPurchaseVehicle(Call c) {
        Purchase p = purchase(c.user(), c.s("PurchaseNumber"));
        Plate v = AccountCalls.plate(c.user(), AccountCalls.normalized(c.s("Vehicle")), null);
        if (v == null) throw new Fail("403.4 : The vehicle is not on the account");
        p.plate = v.normalized();
        p.state = v.state();
        return ok();
    }

    /** Query purchaseNumber: one purchase; Month+Year: that month's; neither: a summary by month, oldest first. */
    Map<String, Object> purchaseHistory(Call c) {
        Account u = c.user();
        Map<String, Object> r = ok();
        if (c.has("purchaseNumber")) {
            Purchase p = s.purchases.get(c.s("purchaseNumber"));
            if (p == null || p.user != u) throw new Fail("421.2 : No such purchase");
            r.put("Purchase", entry(p));
        } else if (c.has("Month") && c.has("Year")) {
            List<PurchaseHistoryEntry> list = month(u, c.i("Month", 0), c.i("Year", 0)).stream().map(this::entry).toList();
            if (list.isEmpty()) throw new Fail("421.1 : No purchases in this month");
            r.put("Purchases", list);
        } else {
            TreeMap<YearMonth, MonthSummary> months = new TreeMap<>();
            for (Purchase p : s.purchases.values()) {
                if (p.user != u) continue;
                MonthSummary m = months.computeIfAbsent(YearMonth.from(p.from), k -> new MonthSummary());
                m.month = p.from.getMonthValue();
                m.year = p.from.getYear();
                m.count++;
                m.totalAmount = Store.round(m.totalAmount + p.price.total());
            }
            r.put("Months", new ArrayList<>(months.values()));
        }
        return r;
    }

    /** Body month, year, email: "emails" the month's purchases (printed to the log). */
    Map<String, Object> purchaseHistoryReport(Call c) {
        Account u = c.user();
        List<Purchase> list = month(u, c.i("month", 0), c.i("year", 0));
        if (list.isEmpty()) throw new Fail("421.1 : No purchases in this month");
        String to = c.has("email") ? c.s("email") : u.email;
        // The report is only summarised on standard output, and no email is sent to the address.
        System.out.println("purchase history " + c.i("month", 0) + "/" + c.i("year", 0) + " emailed to " + to + ": "
                + list.size() + " purchases, $" + Store.round(list.stream().mapToDouble(p -> p.price.total()).sum()));
        return ok();
    }

    /** The user's sessions that have not ended; with include=NonPrepaidPrivileges also those staff privileges. */
    Map<String, Object> permissions(Call c) {
        Account u = c.user();
        Map<String, Object> r = ok();
        r.put("PurchasePermissions", s.purchases.values().stream()
                .filter(p -> p.user == u && p.to.isAfter(p.lot.now())).map(this::permit).toList());
        r.put("EPassPermissions", List.of());
        if ("NonPrepaidPrivileges".equals(c.s("include"))) {
            r.put("NonPrepaidPrivileges", s.privileges(u).stream().filter(p -> !Boolean.TRUE.equals(p.freeParking)).toList());
        }
        return r;
    }

    Map<String, Object> eStaffParking(Call c) {
        Map<String, Object> r = ok();
        r.put("Profiles", s.profiles(c.user()));
        return r;
    }

    /** Opens for a session running now on the gate's lot, or a prepaid staff privilege valid at this hour. */
    Map<String, Object> gate(Call c, boolean open) {
        Account u = c.user();
        LotEntry l = s.lotByGate(c.s("BeaconUUID"), c.i("BeaconMajorId", -1), c.i("BeaconMinorId", -1));
        if (l == null) throw new Fail("301.1 : Gate not identified");
        LocalDateTime now = l.now();
        boolean paid = s.purchases.values().stream()
                .anyMatch(p -> p.user == u && p.lot == l && !now.isBefore(p.from) && !now.isAfter(p.to));
        StaffPrivilege staff = s.privilege(u, l);
        if (!paid && (staff == null || !Boolean.TRUE.equals(staff.freeParking)))
            throw new Fail("301.3 : No parking permission for this lot");
        if (!paid && !Store.inHours(staff, now)) throw new Fail("301.4 : The staff pass is not valid at this hour");
        Map<String, Object> r = ok();
        if (open) {
            // Opening is only logged; no gate is signalled, unlike the app's server, which opens
            // the gate the beacon identifies.
            System.out.println("gate " + c.s("BeaconMajorId") + "/" + c.s("BeaconMinorId") + " of lot " + l.Lot.getLotId()
                    + " opened for " + u.email);
            r.put("Subscriptions", List.of());
        }
        return r;
    }

    private Map<String, Object> offer(Call c, LotEntry l, ParkingZone zone, LocalDateTime from, LocalDateTime to,
                                      String purchaseNumber, Purchase extending) { // purchaseNumber null: a new one
        Account u = c.user();
        Map<String, Object> r = ok();
        LocalDateTime requestedFrom = from, now = l.now();
        if (extending == null && from.isBefore(now)) {
            if (Duration.between(from, now).toMinutes() >= 1) StandInServer.warn(r, "411.1 : The start was moved to now");
            from = now;
        }
        if (!to.isAfter(from)) throw new Fail("420 : No parking time selected");
        long minutes = (Duration.between(from, to).getSeconds() + 59) / 60;
        if (minutes > l.MaxHours * 60L) throw new Fail("402.4 : This lot allows at most " + l.MaxHours + " hours");
        if (extending == null) {
            for (Purchase p : s.purchases.values()) {
                if (p.user == u && p.lot == l && p.from.isBefore(to) && from.isBefore(p.to))
                    throw new Fail("402.8 : This overlaps your session " + p.number + " at this lot");
            }
        }
        StaffPrivilege staff = privilege(u, l, zone);
        double share = staff == null ? 0 : Boolean.TRUE.equals(staff.freeParking) ? 1 : staff.discount / 100.0;
        Quote q = new Quote();
        q.transaction = s.transaction();
        q.purchaseNumber = purchaseNumber != null ? purchaseNumber : s.purchaseNumber();
        q.user = u;
        q.lot = l;
        q.zone = zone;
        q.requestedFrom = requestedFrom;
        q.from = from;
        q.to = to;
        String code = c.has("DiscountCode") ? c.s("DiscountCode").trim().toUpperCase(Locale.ROOT) : "";
        Double percent = s.discountCodes.get(code);
        if (!code.isEmpty() && percent == null) StandInServer.warn(r, "411.5 : Unknown discount code");
        q.price = Store.price(l, minutes, share, percent == null ? 0 : percent / 100.0);
        q.expiry = Instant.now().plus(QUOTE_LIFE).truncatedTo(ChronoUnit.SECONDS);
        q.extending = extending;
        s.quotes.put(q.transaction, q);
        r.put("LotNumber", l.Lot.getLotId());
        r.put("ZoneId", zone == null ? null : zone.zoneId);
        r.put("PurchaseNumber", q.purchaseNumber);
        r.put("TransactionNumber", q.transaction);
        r.put("LotLocalRequestedFrom", local(requestedFrom));
        r.put("LotLocalRequestedTo", local(to));
        r.put("LotLocalActualFrom", local(from));
        r.put("LotLocalActualTo", local(to));
        r.put("Cost", new CostBreakdown(q.price.base(), q.price.discount(), q.price.fee(), q.price.staff()));
        r.put("Tax", q.price.tax());
        r.put("TotalCost", q.price.total());
        r.put("RateEngineResponses", List.of()); // the app iterates both lists without a null check
        r.put("RateResponseCodes", List.of());
        r.put("QuoteExpiryUtc", q.expiry.atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
        r.put("QuoteExpiryDeviceLocal", local(LocalDateTime.ofInstant(q.expiry, ZoneOffset.ofHours(c.utcOffset()))));
        return r;
    }

    /** The zone asked for, or the lot's only zone; a private zone needs the user's staff privilege. */
    private ParkingZone zone(Account u, LotEntry l, String id) {
        List<ParkingZone> zones = l.Lot.getZones();
        if (zones.isEmpty()) return null;
        ParkingZone z = id == null ? (zones.size() == 1 ? zones.get(0) : null)
                : zones.stream().filter(k -> k.zoneId.equals(id)).findFirst().orElseThrow(() -> new Fail("402.2 : Zone not found"));
        if (z == null) throw new Fail("402.3 : This lot needs a zone");
        if (!Boolean.TRUE.equals(z.publicZone) && privilege(u, l, z) == null) throw new Fail("401.4 : This zone is not open to the public");
        return z;
    }

    private StaffPrivilege privilege(Account u, LotEntry l, ParkingZone zone) {
        StaffPrivilege p = s.privilege(u, l);
        return p != null && (p.zoneId == null || zone == null || p.zoneId.equals(zone.zoneId)) ? p : null;
    }

    private Purchase purchase(Account u, String number) {
        Purchase p = number == null ? null : s.purchases.get(number);
        if (p == null || p.user != u) throw new Fail("402.5 : Purchase not found");
        return p;
    }

    private List<Purchase> month(Account u, int month, int year) {
        return s.purchases.values().stream()
                .filter(p -> p.user == u && p.from.getMonthValue() == month && p.from.getYear() == year).toList();
    }

    private static LocalDateTime time(String value, LotEntry l) {
        LocalDateTime t = Store.parse(value, l.zone());
        if (t == null) throw new Fail("402.4 : Not a time: " + value);
        return t;
    }

    private static double number(Call c, String key) {
        if (!c.has(key)) throw new Fail("400 : " + key + " is missing");
        return Double.parseDouble(c.s(key));
    }

    private static double miles(double lat, double lon, LotEntry l) {
        double dLat = Math.toRadians(l.Lot.latitude - lat), dLon = Math.toRadians(l.Lot.longitude - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(l.Lot.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.sqrt(a));
    }

    private static CostBreakdown cost(Purchase p) { return new CostBreakdown(p.price.base(), p.price.discount(), p.price.fee(), p.price.staff()); }

    private ParkingPermit permit(Purchase p) {
        LotEntry l = p.lot;
        ParkingPermit permit = new ParkingPermit(p.number, l.Lot.getLotId(), l.Lot.getDisplayName(), l.Lot.getFullName(),
                p.zone == null ? null : p.zone.zoneId, p.zone == null ? null : p.zone.description,
                Store.utc(p.from, l), Store.utc(p.to, l), p.plate, p.state, p.number, p.price.total(),
                p.card == null ? "" : p.card.last4(), p.card == null ? "" : p.card.type(), l.TimeZone, false,
                local(p.from), local(p.to), l.Lot.latitude, l.Lot.longitude);
        permit.cost = cost(p);
        permit.duration = Duration.between(p.from, p.to).toMinutes();
        return permit;
    }

    private PurchaseHistoryEntry entry(Purchase p) {
        LotEntry l = p.lot;
        PurchaseHistoryEntry e = new PurchaseHistoryEntry(p.number, l.Lot.getLotId(), l.Lot.getDisplayName(), l.Lot.getFullName(),
                l.Lot.getCityName(), l.Lot.latitude, l.Lot.longitude, p.zone == null ? null : p.zone.zoneId,
                p.zone == null ? null : p.zone.description, local(p.from), local(p.to), p.price.total(), p.price.tax(),
                p.card == null ? null : p.card.type(), p.card == null ? null : p.card.last4(), p.plate, p.state,
                local(p.created), local(p.created));
        e.cost = cost(p);
        e.authorizationNumber = "A" + p.transaction;
        e.lotStreet1 = l.Lot.getFullName();
        return e;
    }
}
