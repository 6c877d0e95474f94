package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Tutor3 extends AppCompatActivity {
}
