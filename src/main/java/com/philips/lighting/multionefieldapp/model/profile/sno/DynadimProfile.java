/*
 * Holds a dimming schedule as a list of DimStep entries, plus counts, a fade time and enable
 * flags. Room stores it as an embedded object, and Gson maps it through the @SerializedName keys.
 * The steps exist in two forms: dimStepsJsonString, which Room persists, and the dimSteps cache,
 * which Room ignores. setDimSteps writes both forms. getDimSteps rebuilds the cache from the JSON
 * on first use, so a profile loaded from the database still yields its steps.
 */
package com.philips.lighting.multionefieldapp.model.profile.sno;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class DynadimProfile implements Cloneable {
            @SerializedName("version")
            @Ignore
    private int version;

    @SerializedName("dimStepsJsonString")
    private String dimStepsJsonString;

    @SerializedName("numberOfSchedulerEntries")
    @Ignore
    private int numberOfSchedulerEntries;

    @SerializedName("numberOfDimStep")
    private int numberOfDimStep;

    @SerializedName("fadeTime")
    private int fadeTime;

    @SerializedName("day")
    @Ignore
    private int day;

    @SerializedName("month")
    @Ignore
    private int month;

    @SerializedName("year")
    @Ignore
    private int year;

    @SerializedName("numberOfScenes")
    private int numberOfScenes;

    @SerializedName("dynaDimmerEnabled")
    private boolean dynaDimmerEnabled;
    @SerializedName("recurrence")
    @Ignore
    private int recurrence;

    @SerializedName("dynaDimmerEnabledAsPerScenes")
    private boolean dynaDimmerEnabledAsPerScenes;

    /**
     * Room-ignored cache of the steps; null until setDimSteps runs or getDimSteps parses the JSON.
     */
    @SerializedName("dim_steps")
    @Ignore
    private List<DimStep> dimSteps;

    public DynadimProfile() {
    }

    /**
     * copy construction;
     *
     * @param can create a new dynadimprofile from another
     */
    public DynadimProfile(DynadimProfile can) {
        // Copies every field value, but dimSteps by reference, so both profiles share one list
        // object.
        this.version = can.version;
        this.dynaDimmerEnabled = can.dynaDimmerEnabled;
        this.numberOfDimStep = can.numberOfDimStep;
        this.numberOfSchedulerEntries = can.numberOfSchedulerEntries;
        this.dimStepsJsonString = can.dimStepsJsonString;
        this.fadeTime = can.fadeTime;
        this.recurrence = can.recurrence;
        this.day = can.day;
        this.month = can.month;
        this.year = can.year;
        this.dynaDimmerEnabledAsPerScenes = can.dynaDimmerEnabledAsPerScenes;
        this.numberOfScenes = can.numberOfScenes;
        this.dimSteps = can.dimSteps;

    }

    /**
     * Object.clone makes a shallow field-by-field copy that shares dimSteps with this profile;
     * because the class implements Cloneable, super.clone does not throw here.
     */
    @NonNull
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * When the cache is null and the JSON is non-empty, Gson parses the JSON once into the cache.
     * The result is always a new mutable ArrayList, so caller edits never reach the cache. A null
     * or empty string with no cache, or JSON that parses to null, gives an empty list through the
     * Optional check.
     */
    public List<DimStep> getDimSteps() {
        if ((null == this.dimSteps) && (null != this.getDimStepsJsonString() && (!this.getDimStepsJsonString().isEmpty()))) {
            Gson gson = new Gson();
            List<DimStep> dimSteps = gson.fromJson(this.getDimStepsJsonString(), new TypeToken<List<DimStep>>() {
            }.getType());
            this.dimSteps = dimSteps;
        }
        ArrayList<DimStep> tempList = new ArrayList<DimStep>();
        Optional.ofNullable(this.dimSteps).ifPresent(tempList::addAll);
        return tempList;
    }

    /**
     * Serialises to JSON first so the persisted column and the cache hold the same steps. The
     * cache is a read-only view over the passed list, not a copy. The list must be non-null, since
     * Collections.unmodifiableList rejects null.
     */
    public void setDimSteps(List<DimStep> dimSteps) {
        Gson gson = new GsonBuilder().create();
        String dimStepStr = gson.toJson(dimSteps);
        this.setDimStepsJsonString(dimStepStr);
        this.dimSteps = Collections.unmodifiableList(dimSteps);
    }

    public String getDimStepsJsonString() {
        return this.dimStepsJsonString;
    }

    /**
     * Replaces only the persisted JSON; getDimSteps parses it only while the cache is still null.
     */
    public void setDimStepsJsonString(String dimStepsJsonString) {
        this.dimStepsJsonString = dimStepsJsonString;
    }

    public boolean isDynaDimmerEnabled() {
        return dynaDimmerEnabled;
    }

    public void setDynaDimmerEnabled(boolean dynaDimmerEnabled) {
        this.dynaDimmerEnabled = dynaDimmerEnabled;
    }


    public int getNumberOfDimStep() {
        return numberOfDimStep;
    }

    public void setNumberOfDimStep(int numberOfDimStep) {
        this.numberOfDimStep = numberOfDimStep;
    }

    public int getFadeTime() {
        return fadeTime;
    }

    public void setFadeTime(int fadeTime) {
        this.fadeTime = fadeTime;
    }

    public int getNumberOfScenes() {
        return numberOfScenes;
    }

    /**
     * Also derives dynaDimmerEnabledAsPerScenes, which is true only for 3, 4 or 5 scenes; 2 or 6
     * give false.
     */
    public void setNumberOfScenes(int numberOfScenes) {
        this.numberOfScenes = numberOfScenes;
        this.setDynaDimmerEnabledAsPerScenes(numberOfScenes > 2 && numberOfScenes <= 5);
    }

    public boolean isDynaDimmerEnabledAsPerScenes() {
        return dynaDimmerEnabledAsPerScenes;
    }

    public void setDynaDimmerEnabledAsPerScenes(boolean dynaDimmerEnabledAsPerScenes) {
        this.dynaDimmerEnabledAsPerScenes = dynaDimmerEnabledAsPerScenes;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    /**
     * A schedule entry pairing a start hour and minute with a dim level; its three keys are what
     * each element of dimStepsJsonString holds.
     */
    public static class DimStep {
        @Expose
        @SerializedName("startTimeHour")
        private int startTimeHour;

        @Expose
        @SerializedName("dimLevel")
        private int dimLevel;
        @Expose
        @SerializedName("startTimeMinute")
        private int startTimeMinute;


        public DimStep() {
        }

        public DimStep(int startTimeHour, int startTimeMinute, int dimLevel) {
            this.startTimeHour = startTimeHour;
            this.startTimeMinute = startTimeMinute;
            this.dimLevel = dimLevel;
        }

        public int getDimLevel() {
            return dimLevel;
        }

        public int getStartTimeHour() {
            return startTimeHour;
        }


        public int getStartTimeMinute() {
            return startTimeMinute;
        }


        public void setDimLevel(int dimLevel) {
            this.dimLevel = dimLevel;
        }


        public void setStartTimeHour(int startTimeHour) {
            this.startTimeHour = startTimeHour;
        }


        public void setStartTimeMinute(int startTimeMinute) {
            this.startTimeMinute = startTimeMinute;
        }

    }
}
