package com.jaldalio.bait;

import androidx.appcompat.app.AppCompatActivity;

public class Referral extends AppCompatActivity {
}
