package com.seltatec.ole;

/**
 * Access the property set stored in summary information or document summary information.
 *
 */
public abstract class PropertySet  {

  /**
   * Retrieves property for the specified property ID.
   * @param id property ID to be retrieved
   * @return retrieved property object
   */
  public abstract Object getProperty(int id);

}
