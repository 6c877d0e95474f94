package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Tutor4 extends AppCompatActivity {
}
