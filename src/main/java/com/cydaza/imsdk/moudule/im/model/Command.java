/*
 * Mutable holder of a command: four role strings, an integer action, and the sender's username and
 * avatar. The fields are public and are also reachable through getters and setters. The role and
 * action setters return this so calls can chain, while the two sender setters return void.
 * toString prints every field.
 */
package com.cydaza.imsdk.moudule.im.model;

public class Command {

    public String operator_role;
    public String set_role;
    public String del_role;
    public String user_role;

    public String getOperator_role() {
        return operator_role;
    }

    /**
     * Returns this, e.g. new Command().setAction(1).setUser_role(r) sets both fields in one
     * expression.
     */
    public Command setOperator_role(String operator_role) {
        this.operator_role = operator_role;
        return this;
    }

    public String getSet_role() {
        return set_role;
    }

    public Command setSet_role(String set_role) {
        this.set_role = set_role;
        return this;
    }

    public String getDel_role() {
        return del_role;
    }

    public Command setDel_role(String del_role) {
        this.del_role = del_role;
        return this;
    }

    public String getUser_role() {
        return user_role;
    }

    public Command setUser_role(String user_role) {
        this.user_role = user_role;
        return this;
    }

    /**
     * Defaults to 0 until setAction is called.
     */
    public int action;


    public int getAction() {
        return action;
    }

    public Command setAction(int action) {
        this.action = action;
        return this;
    }

    public String sender_username;

    public String sender_avatar;

    public String getSender_username() {
        return sender_username;
    }

    /**
     * Returns void, so unlike the role and action setters it ends a setter chain.
     */
    public void setSender_username(String sender_username) {
        this.sender_username = sender_username;
    }

    public String getSender_avatar() {
        return sender_avatar;
    }

    public void setSender_avatar(String sender_avatar) {
        this.sender_avatar = sender_avatar;
    }

    @Override
    public String toString() {
        return "Command{" +
                ", operator_role='" + operator_role + '\'' +
                ", set_role='" + set_role + '\'' +
                ", del_role='" + del_role + '\'' +
                ", user_role='" + user_role + '\'' +
                ", action=" + action +
                ", sender_username='" + sender_username + '\'' +
                ", sender_avatar='" + sender_avatar + '\'' +
                '}';
    }
}
