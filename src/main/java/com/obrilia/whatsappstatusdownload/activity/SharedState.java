package com.obrilia.whatsappstatusdownload.activity;

import java.io.File;
import java.util.ArrayList;

/**
 * Static flags shared process-wide. numberPicked stops later contact numbers from overwriting the
 * first, and the chat screen's resume from clearing it.
 */
public class SharedState {
    public static ArrayList<File> files = new ArrayList<>();
    public static boolean numberPicked = false;
    public static boolean isLoading = false;
    public static boolean isRetrying = false;
}
