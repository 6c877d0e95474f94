package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Tutor2 extends AppCompatActivity {
}
