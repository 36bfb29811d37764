/*
 * Holds one int fixed at construction and returned by getValue.
 */
package com.seltemex.baiyaohealth.util;

public class Wrapper<T> {
  private int value;
  public Wrapper(int value){
    this.value = value;
  }
  public int getValue(){
    return value;
  }
}
