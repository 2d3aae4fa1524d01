package com.obrovik.usdk.bean;

/**
 * Stand-in for the Obrovik USDK's custom frequency region (part of a device SDK); the reader
 * fills the arrays.
 */
public class CustomRegionBean {
    public byte[] band = new byte[1];
    public int[] FreSpace = new int[1];
    public int[] FreNum = new int[1];
    public int[] StartFre = new int[1];
}
