package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Pencairan_Poin extends AppCompatActivity {
}
