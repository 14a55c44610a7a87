/*
 * Holds one recipe's nutrition amounts as floats and formats each as display text. Kilojoules and
 * calories are always whole numbers, while fat, protein, carbohydrates and fibre read the
 * AppConfig measurement setting on every call: 0 gives whole grams, any other value gives ounces
 * with two decimals.
 */
package com.renmetro.fodmap.ApiModels;

import com.renmetro.fodmap.AppConfig;

import java.io.Serializable;

public class ApiRecipeNutritionalInfo implements Serializable {

    /**
     * Same grams-to-ounces factor as ApiFoodServe; 20 g of fat becomes 0.70548 oz, shown as "0.71
     * oz".
     */
    private static double GRAMS_TO_OUNCES_CONVERSION_RATIO = 0.035274;

    private float calories;
    private float carbohydrates;
    private float fat;
    private float fibre;
    private float kilojoules;
    private float protein;

    public static double getGRAMS_TO_OUNCES_CONVERSION_RATIO() {
        return GRAMS_TO_OUNCES_CONVERSION_RATIO;
    }

    public float getCalories() {
        return calories;
    }

    public String getCaloriesDisplayString() {
        // "%.0f" rounds half up, so 249.5 prints as "250 cal".
        return String.format("%.0f cal", getCalories());
    }

    public String getCarbohydratesDisplayString() {
        int chosenMeasurementSystem = AppConfig.getSharedConfig().getGuideServeMeasurementUnits();

        String displayString;

        if (chosenMeasurementSystem == 0) {
            displayString = String.format("%.0f g", getCarbohydrates());
        } else {
            float floatValueForField = getCarbohydrates();
            // Compound assignment multiplies in double and narrows back to float, so the ounce
            // value carries float precision before formatting.
            floatValueForField *= getGRAMS_TO_OUNCES_CONVERSION_RATIO();
            // No Locale is passed here, so the device's default locale picks the decimal mark,
            // whereas ApiFoodServe fixes Locale.ENGLISH.
            displayString = String.format("%.2f oz", floatValueForField);
        }

        return displayString;
    }

    public String getFatDisplayString() {
        int chosenMeasurementSystem = AppConfig.getSharedConfig().getGuideServeMeasurementUnits();

        String displayString;

        if (chosenMeasurementSystem == 0) {
            displayString = String.format("%.0f g", getFat());
        } else {
            float floatValueForField = getFat();
            floatValueForField *= getGRAMS_TO_OUNCES_CONVERSION_RATIO();
            displayString = String.format("%.2f oz", floatValueForField);
        }

        return displayString;
    }

    public String getFibreDisplayString() {
        int chosenMeasurementSystem = AppConfig.getSharedConfig().getGuideServeMeasurementUnits();

        String displayString;

        if (chosenMeasurementSystem == 0) {
            displayString = String.format("%.0f g", getFibre());
        } else {
            float floatValueForField = getFibre();
            floatValueForField *= getGRAMS_TO_OUNCES_CONVERSION_RATIO();
            displayString = String.format("%.2f oz", floatValueForField);
        }

        return displayString;
    }

    public String getKilojoulesDisplayString() {
        // Energy values ignore the measurement setting, so kilojoules stay in kJ in both modes.
        return String.format("%.0f kJ", getKilojoules());
    }

    public String getProteinDisplayString() {
        int chosenMeasurementSystem = AppConfig.getSharedConfig().getGuideServeMeasurementUnits();

        String displayString;

        if (chosenMeasurementSystem == 0) {
            displayString = String.format("%.0f g", getProtein());
        } else {
            float floatValueForField = getProtein();
            floatValueForField *= getGRAMS_TO_OUNCES_CONVERSION_RATIO();
            displayString = String.format("%.2f oz", floatValueForField);
        }

        return displayString;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(float carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public float getFibre() {
        return fibre;
    }

    public void setFibre(float fibre) {
        this.fibre = fibre;
    }

    public float getKilojoules() {
        return kilojoules;
    }

    public void setKilojoules(float kilojoules) {
        this.kilojoules = kilojoules;
    }

    public float getProtein() {
        return protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }
}
