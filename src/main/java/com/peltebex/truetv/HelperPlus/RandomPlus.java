/*
 * Draws random integers from an inclusive range and can record them as pairs in a list that never
 * holds the same pair twice. With auto-save on, each draw is recorded as (value, 0), so the list
 * collects the distinct values drawn so far; save can also be called directly with any pair.
 */
package com.peltebex.truetv.HelperPlus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomPlus {
    private Random rand;
    private List<RandomEntity> randomEntities;
    private boolean isAutoSave;

    public RandomPlus() {
        rand = new Random();
        randomEntities = new ArrayList<>();
    }

    public RandomPlus(boolean isAutoSave) {
        rand = new Random();
        randomEntities = new ArrayList<>();
        this.isAutoSave = isAutoSave;
    }

    public void setAutoSave(boolean autoSave) {
        isAutoSave = autoSave;
    }

    public int random(int max) {
        return random(0, max);
    }

    public int random(int min, int max) {
        //max must not be less than min
        int randomNum = rand.nextInt((max - min) + 1) + min;
        if (isAutoSave) save(randomNum, 0);
        return randomNum;
    }

    /**
     * Returns false and adds nothing when the pair is already recorded, found by a linear scan.
     */
    public boolean save(int randIndex1, int randIndex2) {
        RandomEntity entity = new RandomEntity(randIndex1, randIndex2);
        if (isDuplicate(entity)) return false;
        randomEntities.add(entity);
        return true;
    }

    private boolean isDuplicate(RandomEntity entity) {
        for (RandomPlus.RandomEntity obj : randomEntities) {
            if (obj.getIndex1() == entity.getIndex1() && obj.getIndex2() == entity.getIndex2())
                return true;
        }
        return false;
    }

    public List<RandomEntity> getRandomEntities() {
        return randomEntities;
    }

    public class RandomEntity {
        private final int index1;
        private final int index2;

        public RandomEntity(int index1, int index2) {
            this.index1 = index1;
            this.index2 = index2;
        }

        public int getIndex1() {
            return index1;
        }

        public int getIndex2() {
            return index2;
        }

    }
}
