package com.alnenor.util;

import java.util.Properties;

public class PropertiesLoader {


    public static Properties loadProperties(String propFileName) {
        Properties prop = new Properties();

        try {
            // Reads the classpath resource "/assets/<name>". If it is missing or unreadable, the
            // error is printed and an empty Properties is returned.
            prop.load(PropertiesLoader.class.getResourceAsStream("/assets/"+propFileName));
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
