// Stands in for the app's REST server: its in-memory state, and the lots, staff profiles and seeded
// accounts read at start from stubs/server/lots.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.frameview.hangtag.httry1.estaff.EPass;
import io.frameview.hangtag.httry1.estaff.StaffPrivilege;
import io.frameview.hangtag.httry1.estaff.StaffProfile;
import io.frameview.hangtag.httry1.mapsandlots.Lot;
import io.frameview.hangtag.httry1.mapsandlots.ParkingZone;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter WITH_OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /** A lot of the data file: the app's Lot plus what only the server knows (rates, zone, gates). */
    static final class LotEntry {
        Lot Lot;
        String TimeZone;
        double HourlyRate, DailyMax, Fee, TaxRate;
        int MaxHours;
        List<Gate> Gates = List.of();

        ZoneId zone() { return ZoneId.of(TimeZone); }
        LocalDateTime now() { return LocalDateTime.now(zone()).withNano(0); }
    }

    static final class Gate { String BeaconUUID; int Major, Minor; }

    static final class Staff { String Email; StaffProfile Profile; }

    static final class Seed { String EmailAddress, Password, MobilePhoneCountryCode, MobilePhoneNumber, CountryCode; }

    static final class Data { List<LotEntry> Lots = List.of(); List<Staff> Staff = List.of(); List<Seed> Accounts = List.of(); Map<String, Double> DiscountCodes = Map.of(); }

    record Plate(String plate, String normalized, String state, String type) {}

    record Card(int id, String type, String last4, String month, String year) {}

    record Price(double base, double discount, double fee, double staff, double tax, double total) {}

    static final class Account {
        String email, password, dial, phone, country, code, resetCode;
        Instant resetExpiry;
        boolean verified;
        final int maxVehicles = 3;
        final List<Plate> vehicles = new ArrayList<>(); // the first is the primary one
        final List<Card> cards = new ArrayList<>();     // the first is the primary one

        String normalizedPhone() { return "+" + dial + phone; }
    }

    static final class Quote {
        int transaction;
        String purchaseNumber;
        Account user;
        LotEntry lot;
        ParkingZone zone;
        LocalDateTime requestedFrom, from, to;
        Price price;
        Instant expiry;
        Purchase extending; // null for a new purchase
        boolean bought;
    }

    static final class Purchase {
        String number;
        int transaction;
        Account user;
        LotEntry lot;
        ParkingZone zone;
        LocalDateTime from, to, created;
        String plate, state;
        Card card;
        Price price;
    }

    final List<LotEntry> lots;
    final List<Staff> staff;
    final Map<String, Double> discountCodes; // code -> percent off the base
    final Map<String, Account> accounts = new LinkedHashMap<>(); // by lower-case email
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, String> lastCodes = new ConcurrentHashMap<>(); // email -> last code sent
    final Map<Integer, Quote> quotes = new HashMap<>();
    final Map<String, Purchase> purchases = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();
    private int nextTransaction = 5001, nextPurchase = 100001, nextCard = 1;

    Store(Path dataFile) throws IOException {
        Data d = new Gson().fromJson(Files.readString(dataFile, StandardCharsets.UTF_8), Data.class);
        lots = d.Lots;
        staff = d.Staff;
        discountCodes = d.DiscountCodes;
        for (Seed s : d.Accounts) {
            Account a = new Account();
            a.email = s.EmailAddress;
            a.password = s.Password;
            a.dial = s.MobilePhoneCountryCode;
            a.phone = s.MobilePhoneNumber;
            a.country = s.CountryCode;
            a.verified = true;
            accounts.put(key(a.email), a);
        }
    }

    static String key(String email) { return email.trim().toLowerCase(Locale.ROOT); }

    Account account(String email) { return email == null ? null : accounts.get(key(email)); }

    String issueToken(Account a) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        tokens.put(token, a);
        return token;
    }

    String sixDigits() { return String.format("%06d", random.nextInt(1_000_000)); }

    int transaction() { return nextTransaction++; }

    String purchaseNumber() { return String.valueOf(nextPurchase++); }

    int cardId() { return nextCard++; }

    LotEntry lot(String number, String name) {
        for (LotEntry l : lots) {
            if ((number != null && number.equalsIgnoreCase(l.Lot.getLotId()))
                    || (name != null && name.equalsIgnoreCase(l.Lot.getDisplayName()))) return l;
        }
        return null;
    }

    LotEntry lotByGate(String uuid, int major, int minor) {
        for (LotEntry l : lots) {
            for (Gate g : l.Gates) {
                if (g.BeaconUUID.equalsIgnoreCase(uuid) && g.Major == major && g.Minor == minor) return l;
            }
        }
        return null;
    }

    List<StaffProfile> profiles(Account a) {
        List<StaffProfile> out = new ArrayList<>();
        for (Staff s : staff) if (s.Email.equalsIgnoreCase(a.email)) out.add(s.Profile);
        return out;
    }

    List<StaffPrivilege> privileges(Account a) {
        List<StaffPrivilege> out = new ArrayList<>();
        for (StaffProfile p : profiles(a)) {
            if (p.ePasses != null) for (EPass e : p.ePasses) out.addAll(e.getPrivileges());
        }
        return out;
    }

    /** The user's privilege on the lot whose dates cover now (hours not checked), or null. */
    StaffPrivilege privilege(Account a, LotEntry l) {
        LocalDateTime now = l.now();
        for (StaffPrivilege p : privileges(a)) {
            if (!l.Lot.getLotId().equals(p.lotNumber)) continue;
            LocalDateTime from = parse(p.privilegeStart, l.zone()), to = parse(p.privilegeEnd, l.zone());
            if ((from == null || !now.isBefore(from)) && (to == null || !now.isAfter(to))) return p;
        }
        return null;
    }

    /** Whether today's hours of the privilege ("HH:mm:ss" per weekday) include the lot's now. */
    static boolean inHours(StaffPrivilege p, LocalDateTime now) {
        String[] starts = {p.startTimeMonday, p.startTimeTuesday, p.startTimeWednesday, p.startTimeThursday,
                p.startTimeFriday, p.startTimeSaturday, p.startTimeSunday};
        String[] ends = {p.endTimeMonday, p.endTimeTuesday, p.endTimeWednesday, p.endTimeThursday,
                p.endTimeFriday, p.endTimeSaturday, p.endTimeSunday};
        int day = now.getDayOfWeek().getValue() - 1;
        if (starts[day] == null || ends[day] == null) return false;
        String t = now.toLocalTime().toString();
        if (t.length() == 5) t += ":00";
        return starts[day].compareTo(ends[day]) <= 0
                ? t.compareTo(starts[day]) >= 0 && t.compareTo(ends[day]) <= 0
                : t.compareTo(starts[day]) >= 0 || t.compareTo(ends[day]) <= 0; // overnight
    }

    /** A lot-local time: "yyyy-MM-dd'T'HH:mm:ss" (seconds optional), or a time with an offset. */
    static LocalDateTime parse(String s, ZoneId zone) {
        if (s == null || s.isBlank()) return null;
        try {
            return LocalDateTime.parse(s.trim()).withNano(0);
        } catch (RuntimeException e) {
            try {
                return OffsetDateTime.parse(s.trim()).atZoneSameInstant(zone).toLocalDateTime().withNano(0);
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    static String local(LocalDateTime t) { return t.format(LOCAL); }

    /** A lot-local time as UTC with its offset, as ParkingPermit's From/To are parsed ("...+0000"). */
    static String utc(LocalDateTime t, LotEntry l) {
        return t.atZone(l.zone()).withZoneSameInstant(ZoneOffset.UTC).format(WITH_OFFSET);
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    /** Hourly rate capped by the daily maximum, per started day; the staff share, then a code's share, come off the base. */
    static Price price(LotEntry l, long minutes, double staffShare, double discountShare) {
        long days = minutes / 1440, rest = minutes % 1440;
        double base = round(days * l.DailyMax + Math.min(Math.ceil(rest / 60.0) * l.HourlyRate, l.DailyMax));
        double staff = round(base * staffShare);
        double discount = round((base - staff) * discountShare);
        double fee = base - staff - discount > 0 ? l.Fee : 0;
        double tax = round((base - staff - discount + fee) * l.TaxRate);
        return new Price(base, discount, fee, staff, tax, round(base - staff - discount + fee + tax));
    }

    JsonObject lotJson(LotEntry l, boolean details) {
        JsonObject o = new Gson().toJsonTree(l.Lot).getAsJsonObject();
        if (!details) {
            for (String k : new String[]{"MarketingDescription", "Restrictions", "Amenities", "Features", "LotHours"}) o.remove(k);
        }
        return o;
    }
}
