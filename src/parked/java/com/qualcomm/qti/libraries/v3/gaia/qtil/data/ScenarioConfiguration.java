/*
 * Pairs a scenario with an option, keeping both the raw integers and the decoded Scenario and
 * ScenarioOption, and encodes them back as two bytes. Every constructor ends in one of the two
 * that take both a scenario and an option.
 */
package com.qualcomm.qti.libraries.v3.gaia.qtil.data;

import androidx.annotation.NonNull;

import com.qualcomm.qti.libraries.v3.utils.BytesUtils;

public class ScenarioConfiguration {
    public final int scenarioValue;
    public final int optionValue;

    public final Scenario scenario;
    public final ScenarioOption option;

    /**
     * When no option is given, -1 is passed on and stored as optionValue.
     */
    public ScenarioConfiguration(int scenario){
        this(scenario, -1);
    }

    public ScenarioConfiguration(@NonNull Scenario scenario){
        this(scenario, -1);
    }

    /**
     * Byte 0 is the scenario and byte 1 the option.
     */
    public ScenarioConfiguration(byte [] data){
        this(BytesUtils.getUINT8(data, 0), BytesUtils.getUINT8(data, 1));
    }

    public ScenarioConfiguration(int scenario, int option){
        this.scenarioValue = scenario;
        this.optionValue = option;
        this.scenario = Scenario.valueOf(scenario);
        this.option = ScenarioOption.valueOf(option);
    }

    /**
     * Takes the raw scenario code from the given constant, so scenarioValue and scenario always
     * agree here, whereas the int constructor stores whatever Scenario.valueOf returns for the
     * code.
     */
    public ScenarioConfiguration(@NonNull Scenario scenario, int option){
        this.scenarioValue = scenario.getValue();
        this.optionValue = option;
        this.scenario = scenario;
        this.option = ScenarioOption.valueOf(option);
    }

    /**
     * Writes the raw values, scenarioValue in byte 0 and optionValue in byte 1, rather than the
     * decoded constants, so the output does not depend on whether a constant matched.
     */
    public byte [] getBytes(){
        byte[] b = new byte[2];

        BytesUtils.setUINT8(this.scenarioValue ,b, 0);
        BytesUtils.setUINT8(this.optionValue, b, 1);

        return b;
    }

    public ScenarioOption getOption() {
        return option;
    }

    public int getOptionValue() {
        return optionValue;
    }

    public Scenario getScenario() {
        return scenario;
    }

    public int getScenarioValue() {
        return scenarioValue;
    }
}
