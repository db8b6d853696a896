package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.util.IndexRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outline container class
 */
public class CVOutline {
    /** Max level */
    private byte maxLevel;
    
    /** Level informations */
    private List<CVGroup>[] levelInfos;
    
    /**
     * Constructs an empty outline
     */
    public CVOutline() {
        // Seven levels. Level n is stored at index n-1.
        levelInfos = new List[7];
        for (int i = 0; i < levelInfos.length; i++) {
            levelInfos[i] = new ArrayList<>();
        }
    }
    
    /**
     * Constructor
     * @param maxLevel
     * @param levelInfos
     */
    public CVOutline(byte maxLevel, List<CVGroup>[] levelInfos) {
        // Uses the given array as is. It needs at least maxLevel entries.
        this.maxLevel = maxLevel;
        this.levelInfos = levelInfos;
    }
    
    /**
     * Add group info to the outline
     * @param groupInfo
     */
    public void add(CVGroup groupInfo) {
        // The level must be 1 to 7. maxLevel only grows here; checkMaxLevel lowers it.
        levelInfos[groupInfo.getLevel()-1].add(groupInfo);
        
        if (groupInfo.getLevel() > maxLevel) {
            maxLevel = groupInfo.getLevel();
        }
    }
    
    /**
     * call this method after remove the outline.
     *
     */
    public void checkMaxLevel() {
        // Counts consecutive non-empty levels from level 1 and stops at the first empty one. For
        // example, levels 1, 2 and 4 in use give 2.
        maxLevel = 0;
        
        for (int i = 0; i < levelInfos.length; i++) {
            if (levelInfos[i].size() > 0) {
                maxLevel = (byte) (i+1);
            } else {
                break;
            }
        }
    }
    
    /**
     * Clone the outline
     */
    public CVOutline cloned() {
        CVOutline r = new CVOutline();
        r.setMaxLevel(maxLevel);
        
        // Copies only levels up to maxLevel. Each group is cloned, not shared.
        for (int i = 0; i < maxLevel; i++) {
            for (int j = 0; j < levelInfos[i].size(); j++) {
                r.levelInfos[i].add(levelInfos[i].get(j).cloned());
            }
        }
        
        return r;
    }
    
    /**
     * Get group infos by specific level 
     * @param level
     */
    public List<CVGroup> get(int level) {
        // Levels above maxLevel give null. The level must be at least 1.
        if (level <= maxLevel) {
            return levelInfos[level-1];
        } else {
            return null;
        }
    }
    
    /**
     * Get max index range of the outline
     */
    public IndexRange getMaxBounds() {
        // Takes the first and last groups of level 1 as they sit in the list. An empty outline
        // yields (0, -1).
        if (maxLevel > 0) {
            int min = levelInfos[0].get(0).getFirst();
            int max = levelInfos[0].get(levelInfos[0].size()-1).getLast();
            return new IndexRange(min, max);
        } else {
        	return new IndexRange(0, -1);
        }
    }

    /**
     * Get max level of the outline
     */
    public byte getMaxLevel() {
        return maxLevel;
    }

    /**
     * Remove outline
     * @param target
     */
    public void remove(CVOutline target) {
        // Only levels present in both outlines are visited. Groups are matched with indexOf, that
        // is, equals.
        for (int i = 1; i <= maxLevel && i <= target.getMaxLevel(); i++) {
            List<CVGroup> deleting = target.get(i);
            List<CVGroup> current = get(i);
            
            for (int j = 0; j < deleting.size(); j++) {
                int index = current.indexOf(deleting.get(j));
                
                if (index > -1) {
                    current.remove(index);
                }
            }
        }
        
        // maxLevel must be recomputed first, because sort() visits only levels below it.
        checkMaxLevel();
        sort();
    }
    
    /**
     * Set max level of the outline
     * @param level
     */
    public void setMaxLevel(byte level) {
        maxLevel = level;
    }
    
    /**
     * Sorts the groups of each level
     *
     */
    void sort() {
        for (int i = 0; i < maxLevel; i++) {
            Collections.sort(levelInfos[i]);
        }
    }
}
