package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Tutor1 extends AppCompatActivity {
}
