package com.torvirel.ibbtrade_pro.models;

/**
 * One "api" entry of a field in the UI JSON (UIJsonResponse). The app reads none of its members,
 * so Gson only needs the type.
 */
public class CommonData {
}
