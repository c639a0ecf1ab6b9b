/*
 * Describes one product entry with read-only id, price, names and intro. It also has a select
 * flag, the only field with a setter, so callers can toggle selection on an entry they hold.
 */
package com.fentevel.app.bean;

public class OrderProductBean {
    private int recommend;
    private boolean select;
    private String productIntro;
    private int id;
    private double price;
    private String shortName;
    /**
     * Kept as a String, unlike the double price, so it is returned as received and must be parsed
     * before any arithmetic.
     */
    private String originalPrice;

    public int getRecommend() {
        return recommend;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getProductIntro() {
        return productIntro;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public String getShortName() {
        return shortName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
