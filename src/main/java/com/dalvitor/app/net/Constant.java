package com.dalvitor.app.net;

public class Constant {

    /** Base url of the catalogue server: stubs/ps_server.py on this machine. */
    public static String PS_URL = "http://localhost:8080/";
}
