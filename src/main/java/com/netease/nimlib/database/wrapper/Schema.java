/*
 * Describes a table by its name, a temporary flag and an ordered list of column options. addColumn
 * returns the schema for chaining. Each Option carries an int type that toString prints as a
 * number, and each subclass builds value strings either alone or relative to a preceding option.
 */
package com.netease.nimlib.database.wrapper;

import java.util.ArrayList;
import java.util.List;

public class Schema {
  /**
   * 列属性
   */
  public static abstract class Option {
    protected final int type;
    
    public Option(int type) {
      this.type = type;
    }
    
    public int getType() {
      return type;
    }
    
    @Override
    public String toString() {
      return Integer.toString(type);
    }
    
    public abstract String[] buildValues();
    
    public abstract String[] buildValuesWith(Option preOption);
    
  }
  
  private final String name;
  private final List<Option> columns = new ArrayList<>();
  private final boolean temporary;
  
  public Schema(String name, boolean temporary) {
    this.name = name;
    this.temporary = temporary;
  }
  
  public Schema(String name) {
    // The single-argument form makes the schema temporary.
    this(name, true);
  }
  
  public final Schema addColumn(Option option) {
    columns.add(option);
    return this;
  }
  
  public boolean isTemporary() {
    return temporary;
  }
  
  /**
   * Returns the live list, so changes made by callers affect this schema.
   */
  public List<Option> getColumns() {
    return columns;
  }
  
  public String getName() {
    return name;
  }
}
