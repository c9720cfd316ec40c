/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): picks ad records at random, each as likely as its weight.
 */
package com.zalsara.electricscreen.jmad.database;

import java.util.ArrayList;
import java.util.Random;

class WeightedPicker {
    private static final Random random = new Random();

    static ArrayList pickWeighted(ArrayList<AdItem> items, int count) {
        ArrayList<AdItem> left = new ArrayList<AdItem>(items);
        ArrayList<AdItem> picked = new ArrayList<AdItem>();
        while (picked.size() < count && !left.isEmpty()) {
            int total = 0;
            for (AdItem item : left) {
                total += Math.max(item.getWeight(), 1);
            }
            int point = random.nextInt(total);
            for (int i = 0; i < left.size(); i++) {
                point -= Math.max(left.get(i).getWeight(), 1);
                if (point < 0) {
                    picked.add(left.remove(i));
                    break;
                }
            }
        }
        return picked;
    }
}
