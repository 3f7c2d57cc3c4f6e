/*
 * Plain holder for login data: account strings, a token and several integer ids and states, each
 * with a getter and setter whose names keep the field's underscores.
 */
package com.belmevex.weita.model.bean;

public class LoginInfo {

    /**
     * Each string field stays null until its setter runs.
     */
    private String bc_ac;
    private String bc_pw;
    private String bc_kf_ac;
    private String token;
    /**
     * Int fields default to 0, so a getter cannot tell an unset value from a real 0.
     */
    private int bc_group_id;
    private int bc_source;

    public String getBc_ac() {
        return bc_ac;
    }

    public void setBc_ac(String bc_ac) {
        this.bc_ac = bc_ac;
    }

    public String getBc_pw() {
        return bc_pw;
    }

    public void setBc_pw(String bc_pw) {
        this.bc_pw = bc_pw;
    }

    public String getBc_kf_ac() {
        return bc_kf_ac;
    }

    public void setBc_kf_ac(String bc_kf_ac) {
        this.bc_kf_ac = bc_kf_ac;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getBc_group_id() {
        return bc_group_id;
    }

    public void setBc_group_id(int bc_group_id) {
        this.bc_group_id = bc_group_id;
    }

    public int getBc_source() {
        return bc_source;
    }

    public void setBc_source(int bc_source) {
        this.bc_source = bc_source;
    }

    public int getBc_approve_state() {
        return bc_approve_state;
    }

    public void setBc_approve_state(int bc_approve_state) {
        this.bc_approve_state = bc_approve_state;
    }

    public int getBc_material() {
        return bc_material;
    }

    public void setBc_material(int bc_material) {
        this.bc_material = bc_material;
    }

    public int getBc_shop_id() {
        return bc_shop_id;
    }

    public void setBc_shop_id(int bc_shop_id) {
        this.bc_shop_id = bc_shop_id;
    }

    /**
     * Declared after their accessors, which Java allows since field order within a class does not
     * affect member lookup.
     */
    private int bc_approve_state;
    private int bc_material;
    private int bc_shop_id;
}
