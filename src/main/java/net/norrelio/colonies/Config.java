package net.norrelio.colonies;

/**
 * Fields use snake_case because they are the keys written to the config file; renaming them
 * changes the stored format.
 */
public class Config {


    private int max_power_per_player;
    private int seconds_per_power_regen;

    /**
     * @param maxPower        maximum colony power (land) per player
     * @param secondsPerRegen seconds for player to regenerate 1 power
     */
    public Config(int maxPower, int secondsPerRegen) {
        this.max_power_per_player = maxPower;
        this.seconds_per_power_regen = secondsPerRegen;

    }

    public int getMaxPowerPerPlayer() {
        return max_power_per_player;
    }

    public int getSecondsPerPowerRegen() {
        return seconds_per_power_regen;
    }


}
