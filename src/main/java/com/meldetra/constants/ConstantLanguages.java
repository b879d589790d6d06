/*
 * Language codes kept as string constants; the Portuguese value joins a language and a region code
 * with an underscore.
 */
package com.meldetra.constants;

public class ConstantLanguages
{
    public static final String ENGLISH = "en";
    
    public static final String SIMPLIFIED_CHINESE = "zh";
    
    public static final String PORTUGUESE = "pt" + "_" + "BR";
}
