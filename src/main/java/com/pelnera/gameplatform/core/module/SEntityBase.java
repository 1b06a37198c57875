/*
 * Abstract base for entities that may keep the raw string map they were built from and that list
 * their own fields through getPropertys. The map reference is stored as passed, and getOrigin
 * returns null after the no-argument constructor.
 */
package com.pelnera.gameplatform.core.module;

import java.util.HashMap;

public abstract class SEntityBase {

    private HashMap<String,String> origin;

    public SEntityBase(){

    }

    public SEntityBase(HashMap<String,String> map){
        this.origin = map;
    }

    public HashMap<String,String> getOrigin(){
        return this.origin;
    }

    public abstract HashMap<String,String> getPropertys();
}
