package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Bantuan extends AppCompatActivity {
}
