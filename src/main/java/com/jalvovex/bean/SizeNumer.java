/*
 * Holds, for five box sizes (mini, small, middle, large and super), a price, a count and a lease
 * count, plus a list of box sizes. Prices are double and counts are int, so unset numbers read as
 * 0 or 0.0, while boxSizes is null until set. Every accessor only returns or stores its field, so
 * nothing keeps the counts, prices and list consistent with one another. It implements
 * Serializable, so the list assigned to boxSizes must also be serializable for the object to
 * serialize.
 */
package com.jalvovex.bean;

import java.io.Serializable;
import java.util.List;

public class SizeNumer  implements Serializable {

    /**
     * Null until set; its entries are not checked against the per-size count fields.
     */
    public List<Integer> boxSizes;
    /**
     * Prices are double, so a caller's total such as 3 boxes at 2.5 gives 7.5, but decimal prices
     * can carry binary rounding error and should be rounded before display.
     */
    public double largeboxPrice;
    public int largeboxSum;
    /**
     * Lease counts are stored apart from the plain counts, and nothing here keeps leaseLargeboxSum
     * at or below largeboxSum.
     */
    public int leaseLargeboxSum;
    public int leaseMiddleboxSum;
    public int leaseMiniboxSum;
    public int leaseSmallboxSum;
    public double middleboxPrice;
    public int middleboxSum;
    public double miniboxPrice;
    public int miniboxSum;
    public double smallboxPrice;
    public int smallboxSum;
    public double superboxPrice;
    public int superboxSum;
    /**
     * Declared after the other lease counts but handled the same way, starting at 0.
     */
    public int leaseSuperboxSum;

    /**
     * Returns the stored list reference, so changes made through it affect this object.
     */
    public List<Integer> getBoxSizes() {
        return boxSizes;
    }

    public double getLargeboxPrice() {
        return largeboxPrice;
    }

    public int getLargeboxSum() {
        return largeboxSum;
    }

    public int getLeaseLargeboxSum() {
        return leaseLargeboxSum;
    }

    public int getLeaseMiddleboxSum() {
        return leaseMiddleboxSum;
    }

    public int getLeaseMiniboxSum() {
        return leaseMiniboxSum;
    }

    public int getLeaseSmallboxSum() {
        return leaseSmallboxSum;
    }

    public double getMiddleboxPrice() {
        return middleboxPrice;
    }

    public int getMiddleboxSum() {
        return middleboxSum;
    }

    public double getMiniboxPrice() {
        return miniboxPrice;
    }

    public int getMiniboxSum() {
        return miniboxSum;
    }

    public double getSmallboxPrice() {
        return smallboxPrice;
    }

    public int getSmallboxSum() {
        return smallboxSum;
    }

    public double getSuperboxPrice() {
        return superboxPrice;
    }

    public int getSuperboxSum() {
        return superboxSum;
    }

    public int getLeaseSuperboxSum() {
        return leaseSuperboxSum;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setBoxSizes(List<Integer> boxSizes) {
        this.boxSizes = boxSizes;
    }

    public void setLargeboxPrice(double largeboxPrice) {
        this.largeboxPrice = largeboxPrice;
    }

    public void setLargeboxSum(int largeboxSum) {
        this.largeboxSum = largeboxSum;
    }

    public void setLeaseLargeboxSum(int leaseLargeboxSum) {
        this.leaseLargeboxSum = leaseLargeboxSum;
    }

    public void setLeaseMiddleboxSum(int leaseMiddleboxSum) {
        this.leaseMiddleboxSum = leaseMiddleboxSum;
    }

    public void setLeaseMiniboxSum(int leaseMiniboxSum) {
        this.leaseMiniboxSum = leaseMiniboxSum;
    }

    public void setLeaseSmallboxSum(int leaseSmallboxSum) {
        this.leaseSmallboxSum = leaseSmallboxSum;
    }

    public void setMiddleboxPrice(double middleboxPrice) {
        this.middleboxPrice = middleboxPrice;
    }

    public void setMiddleboxSum(int middleboxSum) {
        this.middleboxSum = middleboxSum;
    }

    public void setMiniboxPrice(double miniboxPrice) {
        this.miniboxPrice = miniboxPrice;
    }

    public void setMiniboxSum(int miniboxSum) {
        this.miniboxSum = miniboxSum;
    }

    public void setSmallboxPrice(double smallboxPrice) {
        this.smallboxPrice = smallboxPrice;
    }

    public void setSmallboxSum(int smallboxSum) {
        this.smallboxSum = smallboxSum;
    }


}
