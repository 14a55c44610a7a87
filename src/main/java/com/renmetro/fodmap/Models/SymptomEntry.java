/*
 * Holds one diary record of seven integer symptom scores, tied to a challenge day index and a
 * challenge start time, and converts it between a database cursor row, a score map keyed by the
 * SYMPTOMS_* constants, Java serialization and chart JSON. New entries come from the factory,
 * which stamps the current time and the start date from the shared config; stored entries come
 * from the cursor constructor, whose column order is fixed. getQuestionValues and
 * updateWithNewValuesHashMap read and write the same seven keys. createSeriesDataWithEntries turns
 * a list of entries into one day-sorted series per symptom, and isAssociatedWithCurrentTrial
 * compares an entry's start time with the configured one to the second.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;
import android.text.format.Time;
import android.util.Log;

import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.joda.time.DateTime;

public class SymptomEntry implements Serializable {

    private static final String LOG_TAG = SymptomEntry.class.getName();

    public static final String SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY = "symptomsControlled";
    public static final String SYMPTOMS_ABDOMINAL_SYMPTOMS = "abdominalSymptoms";
    public static final String SYMPTOMS_ABDOMINAL_PAIN = "abdominalPain";
    public static final String SYMPTOMS_ABDOMINAL_BLOATING = "abdominalBloating";
    public static final String SYMPTOMS_WIND = "wind";
    public static final String SYMPTOMS_TIREDNESS_AND_LETHARGY = "tirednessLethargy";
    public static final String SYMPTOMS_NAUSEA = "nausea";

    /**
     * Insertion order is kept, so iterating gives the questions in the order listed. Strings are
     * read from app resources when the class is first initialised, so FODMAP.getAppContext() must
     * already return a context by then or class loading fails.
     */
    public static final LinkedHashMap<String, String> QUESTIONS_LOOKUP = new LinkedHashMap<String, String>() {{
        put(SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomQuestionDuringThePastDay));
        put(SYMPTOMS_ABDOMINAL_SYMPTOMS, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomQuestionAbdominalSymptomsOverall));
        put(SYMPTOMS_ABDOMINAL_PAIN, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomQuestionAbdominalPainDiscomfort));
        put(SYMPTOMS_ABDOMINAL_BLOATING, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomQuestionAbdominalBloating));
        put(SYMPTOMS_WIND, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomQuestionWind));
        put(SYMPTOMS_TIREDNESS_AND_LETHARGY, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomQuestionTirednessAndLethargy));
        put(SYMPTOMS_NAUSEA, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomQuestionNausea));
    }};

    /**
     * Uses the same keys as QUESTIONS_LOOKUP, but as a plain HashMap its iteration order is
     * undefined, so callers needing question order should iterate QUESTIONS_LOOKUP and look labels
     * up here.
     */
    public static final HashMap<String, String> HUMAN_READABLE_FIELDS = new HashMap<String, String>() {{
        put(SymptomEntry.SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomHumanReadableControlledDuringThePastDay));
        put(SymptomEntry.SYMPTOMS_ABDOMINAL_SYMPTOMS, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomHumanReadableAbdominalSymptomsOverall));
        put(SymptomEntry.SYMPTOMS_ABDOMINAL_PAIN, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomHumanReadableAbdominalPainDiscomfort));
        put(SymptomEntry.SYMPTOMS_ABDOMINAL_BLOATING, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomHumanReadableAbdominalBloating));
        put(SymptomEntry.SYMPTOMS_WIND, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomHumanReadableWind));
        put(SymptomEntry.SYMPTOMS_TIREDNESS_AND_LETHARGY, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomHumanReadableTirednessAndLethargy));
        put(SymptomEntry.SYMPTOMS_NAUSEA, FODMAP.getAppContext().getResources().getString(R.string.diarySymptomHumanReadableNausea));
    }};

    /**
     * Stays 0 for entries built by the factory until setId is called; only the cursor constructor,
     * setId and readObject assign it.
     */
    private long _id;
    private Time date;
    private int challengeDayIndex;
    private Time challengeStartDate;
    private int abdominalBloating;
    private int abdominalPain;
    private int abdominalSymptoms;
    private int nausea;
    private int symptomsControlled;
    private int tirednessLethargy;
    private int wind;

    /**
     * The Time arguments are stored by reference, not copied, so later changes to them show
     * through this entry.
     */
    public SymptomEntry(Time date, int challengeDayIndex, Time challengeStartDate, int abdominalBloating, int abdominalPain, int abdominalSymptoms, int nausea, int symptomsControlled, int tirednessLethargy, int wind) {
        super();
        this.setDate(date);
        this.setChallengeDayIndex(challengeDayIndex);
        this.setChallengeStartDate(challengeStartDate);
        this.setAbdominalBloating(abdominalBloating);
        this.setAbdominalPain(abdominalPain);
        this.setAbdominalSymptoms(abdominalSymptoms);
        this.setNausea(nausea);
        this.setSymptomsControlled(symptomsControlled);
        this.setTirednessLethargy(tirednessLethargy);
        this.setWind(wind);
    }

    /**
     * Every one of the seven keys must be present in values, because a missing key returns null
     * and unboxing it to int throws NullPointerException. The configured challenge start date must
     * also be non-null, or getTime throws. The entry date is the moment of the call, not a date
     * chosen by the caller.
     */
    public static SymptomEntry createNewSymptomEntryFromHashMap(HashMap<String, Integer> values, int challengeDayIndex) {

        Date challengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();
        long challengeStartDateMillis = challengeStartDate.getTime();
        Time challengeStartTime = new Time();
        challengeStartTime.set(challengeStartDateMillis);
        Time entryTime = new Time();
        entryTime.setToNow();

        SymptomEntry entry = new SymptomEntry(
                entryTime,
                challengeDayIndex,
                challengeStartTime,
                values.get(SYMPTOMS_ABDOMINAL_BLOATING),
                values.get(SYMPTOMS_ABDOMINAL_PAIN),
                values.get(SYMPTOMS_ABDOMINAL_SYMPTOMS),
                values.get(SYMPTOMS_NAUSEA),
                values.get(SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY),
                values.get(SYMPTOMS_TIREDNESS_AND_LETHARGY),
                values.get(SYMPTOMS_WIND)
        );
        return entry;
    }
    /**
     * Expects the query to project columns in this order: 0 id, 1 bloating, 2 pain, 3 abdominal
     * symptoms, 4 day index, 5 start millis, 6 entry millis, 7 nausea, 8 controlled, 9 tiredness,
     * 10 wind. Reordering the projection silently swaps scores between fields.
     */
    public SymptomEntry(Cursor cursor) {
        Time date = new Time();
        Time challengeStartDate = new Time();
        this._id = cursor.getLong(0);
        this.abdominalBloating = cursor.getInt(1);
        this.abdominalPain = cursor.getInt(2);
        this.abdominalSymptoms = cursor.getInt(3);
        this.challengeDayIndex = cursor.getInt(4);
        // Both dates are stored as epoch milliseconds and rebuilt into Time objects here.
        challengeStartDate.set(cursor.getLong(5));
        this.challengeStartDate = challengeStartDate;
        date.set(cursor.getLong(6));
        this.date = date;
        this.nausea = cursor.getInt(7);
        this.symptomsControlled = cursor.getInt(8);
        this.tirednessLethargy = cursor.getInt(9);
        this.wind = cursor.getInt(10);
    }

    public long getId() {
        return _id;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    public Time getDate() {
        return date;
    }

    public void setDate(Time date) {
        this.date = date;
    }

    public int getChallengeDayIndex() {
        return challengeDayIndex;
    }

    public void setChallengeDayIndex(int challengeDayIndex) {
        this.challengeDayIndex = challengeDayIndex;
    }

    public Time getChallengeStartDate() {
        return challengeStartDate;
    }

    public void setChallengeStartDate(Time challengeStartDate) {
        this.challengeStartDate = challengeStartDate;
    }

    public int getAbdominalBloating() {
        return abdominalBloating;
    }

    public void setAbdominalBloating(int abdominalBloating) {
        this.abdominalBloating = abdominalBloating;
    }

    public int getAbdominalPain() {
        return abdominalPain;
    }

    public void setAbdominalPain(int abdominalPain) {
        this.abdominalPain = abdominalPain;
    }

    public int getAbdominalSymptoms() {
        return abdominalSymptoms;
    }

    public void setAbdominalSymptoms(int abdominalSymptoms) {
        this.abdominalSymptoms = abdominalSymptoms;
    }

    public int getNausea() {
        return nausea;
    }

    public void setNausea(int nausea) {
        this.nausea = nausea;
    }

    public int getSymptomsControlled() {
        return symptomsControlled;
    }

    public void setSymptomsControlled(int symptomsControlled) {
        this.symptomsControlled = symptomsControlled;
    }

    public int getTirednessLethargy() {
        return tirednessLethargy;
    }

    public void setTirednessLethargy(int tirednessLethargy) {
        this.tirednessLethargy = tirednessLethargy;
    }

    public int getWind() {
        return wind;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    /**
     * Returns the fixed current-trial heading when the entry's start matches the configured start.
     * Otherwise it returns the archived heading, a space, and the entry's start date as
     * zero-padded day, full month name and four-digit year. The heading resource is joined into
     * the pattern before String.format runs, so any % in that text is read as a format specifier.
     */
    public String getTitleForAssociatedTrial() {

        String title = null;

        if (this.isAssociatedWithCurrentTrial()) {
            title = FODMAP.getAppContext().getResources().getString(R.string.diaryJournalHeadingCurrentTrial);
        } else {
            this.getChallengeStartDate();

            String formattedDate = getChallengeStartDate().format("%d %B %Y");

            title = String.format(FODMAP.getAppContext().getResources().getString(R.string.diaryJournalHeadingArchivedTrial) + " %s", formattedDate);
        }

        return title;
    }

    /**
     * Both times are truncated to whole seconds before comparing, so a start stored as ...:00.250
     * and one stored as ...:00.000 in the same second count as the same trial. With no configured
     * start date the result is always false.
     */
    public boolean isAssociatedWithCurrentTrial() {

        boolean isCurrentTrial = false;

        Time entryChallengeStartDate = this.getChallengeStartDate();

        Date currentChallengeStartDate = AppConfig.getSharedConfig().getChallengeStartDate();

        if (currentChallengeStartDate != null) {
            DateTime currentChallengeStart = (new DateTime(currentChallengeStartDate)).withMillisOfSecond(0);
            // toMillis(false) uses the Time's own daylight-saving field rather than recomputing
            // it.
            DateTime challengeStartFromEntry = (new DateTime(entryChallengeStartDate.toMillis(false))).withMillisOfSecond(0);

            long currentChallengeStartMillis = currentChallengeStart.getMillis();
            long challengeStartFromEntryMillis = challengeStartFromEntry.getMillis();

            if (currentChallengeStartMillis == challengeStartFromEntryMillis) {
                isCurrentTrial = true;
            }
        }

        return isCurrentTrial;
    }

    /**
     * Delegates entirely to the shared database helper; no entry state is involved.
     */
    public static boolean archivedSymptomJournalEntriesExist() {
        return FODMAPUserDatabaseHelper.getSharedHelper().archivedSymptomEntriesExist();
    }

    /**
     * Time fields are written as epoch milliseconds instead of objects. The write order here must
     * match readObject exactly, and both dates must be non-null or toMillis throws. The static
     * lookup maps are not written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {

        out.writeLong(_id);
        out.writeLong(date.toMillis(false));
        out.writeInt(challengeDayIndex);
        out.writeLong(challengeStartDate.toMillis(false));
        out.writeInt(abdominalBloating);
        out.writeInt(abdominalPain);
        out.writeInt(abdominalSymptoms);
        out.writeInt(nausea);
        out.writeInt(symptomsControlled);
        out.writeInt(tirednessLethargy);
        out.writeInt(wind);
    }

    /**
     * Reads fields in the same order writeObject wrote them, rebuilding each Time from its
     * milliseconds.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        this._id = in.readLong();
        Time date = new Time();
        date.set(in.readLong());
        this.date = date;
        this.challengeDayIndex = in.readInt();
        Time challengeStartDate = new Time();
        challengeStartDate.set(in.readLong());
        this.challengeStartDate = challengeStartDate;
        this.abdominalBloating = in.readInt();
        this.abdominalPain = in.readInt();
        this.abdominalSymptoms = in.readInt();
        this.nausea = in.readInt();
        this.symptomsControlled = in.readInt();
        this.tirednessLethargy = in.readInt();
        this.wind = in.readInt();
    }

    /**
     * Builds a fresh map on each call, with keys in the same order as QUESTIONS_LOOKUP, so callers
     * can pair each score with its question text by key.
     */
    public LinkedHashMap<String, Integer> getQuestionValues() {

        LinkedHashMap<String, Integer> values = new LinkedHashMap<String, Integer>() {{
            put(SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY, SymptomEntry.this.getSymptomsControlled());
            put(SYMPTOMS_ABDOMINAL_SYMPTOMS, SymptomEntry.this.getAbdominalSymptoms());
            put(SYMPTOMS_ABDOMINAL_PAIN, SymptomEntry.this.getAbdominalPain());
            put(SYMPTOMS_ABDOMINAL_BLOATING, SymptomEntry.this.getAbdominalBloating());
            put(SYMPTOMS_WIND, SymptomEntry.this.getWind());
            put(SYMPTOMS_TIREDNESS_AND_LETHARGY, SymptomEntry.this.getTirednessLethargy());
            put(SYMPTOMS_NAUSEA, SymptomEntry.this.getNausea());
        }};

        return values;
    }

    /**
     * All seven keys are required, for the same unboxing reason as the factory. Id, entry date,
     * day index and start date are left unchanged.
     */
    public void updateWithNewValuesHashMap(HashMap<String, Integer> values) {
        this.setAbdominalBloating(values.get(SYMPTOMS_ABDOMINAL_BLOATING));
        this.setAbdominalPain(values.get(SYMPTOMS_ABDOMINAL_PAIN));
        this.setAbdominalSymptoms(values.get(SYMPTOMS_ABDOMINAL_SYMPTOMS));
        this.setNausea(values.get(SymptomEntry.SYMPTOMS_NAUSEA));
        this.setSymptomsControlled(values.get(SymptomEntry.SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY));
        this.setTirednessLethargy(values.get(SymptomEntry.SYMPTOMS_TIREDNESS_AND_LETHARGY));
        this.setWind(values.get(SYMPTOMS_WIND));
    }

    /**
     * Produces a JSON object that maps each symptom key to an array of [dayIndex, score] pairs
     * sorted by day. For example, entries for day 2 with controlled 0 and day 1 with controlled 1
     * give "symptomsControlled":[[1,2],[2,1]]. When two entries share a day index, the one later
     * in the list overwrites the earlier. An empty list gives every key an empty array.
     */
    public static String createSeriesDataWithEntries(ArrayList<SymptomEntry> entries) {

        HashMap<String, ArrayList<ArrayList<Integer>>> series = new HashMap<>();
        ArrayList<String> fields = new ArrayList<>(Arrays.asList(
                SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY,
                SYMPTOMS_ABDOMINAL_SYMPTOMS,
                SYMPTOMS_ABDOMINAL_PAIN,
                SYMPTOMS_ABDOMINAL_BLOATING,
                SYMPTOMS_WIND,
                SYMPTOMS_TIREDNESS_AND_LETHARGY,
                SYMPTOMS_NAUSEA));


        // Separate series are generated for each symptom so prepare for that
        HashMap<String, HashMap<Integer, Integer>> unsortedSeriesData = new HashMap<>();

        // The outer loop runs per field and the inner loop per entry, so getQuestionValues is
        // rebuilt once for every field and entry pair.
        for (String field : fields) {
            unsortedSeriesData.put(field, new HashMap<Integer, Integer>());

            for (SymptomEntry entry : entries) {

                LinkedHashMap<String, Integer> questionValues = entry.getQuestionValues();

                // Only the controlled score is shifted up by one before charting, so a stored 0
                // plots as 1 and a stored 1 plots as 2.
                if (field.equals(SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY)) {
                    Integer value = questionValues.get(field);
                    unsortedSeriesData.get(field).put(entry.getChallengeDayIndex(), value + 1);
                } else {
                    unsortedSeriesData.get(field).put(entry.getChallengeDayIndex(), questionValues.get(field));
                }
            }
        }


        for (String field : fields) {

            ArrayList<ArrayList<Integer>> outputSeries = new ArrayList<>();

            ArrayList<Integer> keySet = new ArrayList<>(unsortedSeriesData.get(field).keySet());
            // Sorts day indices in ascending natural order, because the HashMap key set has no
            // order of its own.
            Collections.sort(keySet, new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            for (Integer key : keySet) {
                // Each point is a two-element list, day index first and score second, which the
                // mapper writes as a JSON array.
                ArrayList<Integer> pairArray = new ArrayList<>(Arrays.asList(
                        key,
                        unsortedSeriesData.get(field).get(key)));
                outputSeries.add(pairArray);
            }

            series.put(field, outputSeries);
        }

        ObjectMapper mapper = new ObjectMapper();
        String outputJson = null;

        // If serialization fails, the error is logged and null is returned, so callers must handle
        // a null result.
        try {
            outputJson = mapper.writeValueAsString(series);
        } catch (Exception e) {
            Log.e(LOG_TAG, String.format("Error: %s", e.getLocalizedMessage()));
        }

        return outputJson;
    }
}
