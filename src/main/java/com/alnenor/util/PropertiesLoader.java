/*
 * Loads a properties file found on the classpath under /assets/.
 */
package com.alnenor.util;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesLoader {


    public static Properties loadProperties(String propFileName) {
        Properties prop = new Properties();

        try (InputStream in = PropertiesLoader.class.getResourceAsStream("/assets/"+propFileName)) {
            // A missing resource gives a null stream, so load throws; the exception is printed and
            // an empty Properties is returned.
            prop.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return prop;
    }

    public static boolean validateProperties(Properties prop){
        boolean validate = true;

        return validate;
    }



}
